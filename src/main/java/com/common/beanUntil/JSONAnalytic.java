package com.common.beanUntil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills a new object from a JSONObject by its public fields: String fields take any scalar as
 * text; ArrayList fields take arrays, their element type read from the field's generic type;
 * other fields take nested objects. A name redeclared by a subclass fills the subclass's field
 * only. Keys the JSON lacks, nulls and values of the wrong shape leave the field untouched.
 */
public class JSONAnalytic<T> {

	private final FactoryCenter.ObjectFactory<T> factory;

	public JSONAnalytic(FactoryCenter.ObjectFactory<T> factory) {
		this.factory = factory;
	}

	public T parser(JSONObject json) throws Exception {
		T object = factory.newInstance();
		fill(object, json);
		return object;
	}

	private static void fill(Object object, JSONObject json) throws Exception {
		Set<String> seen = new HashSet<String>();
		for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c
				.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int m = field.getModifiers();
				String name = field.getName();
				if (!Modifier.isPublic(m) || Modifier.isStatic(m)
						|| Modifier.isFinal(m) || !seen.add(name)
						|| json.isNull(name)) {
					continue;
				}
				Object value = value(field.getGenericType(), json.get(name));
				if (value != null) {
					field.set(object, value);
				}
			}
		}
	}

	private static Object value(Type type, Object json) throws Exception {
		if (type instanceof ParameterizedType) {
			if (!(json instanceof JSONArray)) {
				return null;
			}
			Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
			JSONArray array = (JSONArray) json;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(array.isNull(i) ? null : value(element, array.get(i)));
			}
			return list;
		}
		Class<?> c = (Class<?>) type;
		if (c == String.class) {
			return json.toString();
		}
		if (json instanceof JSONObject) {
			Object object = c.getDeclaredConstructor().newInstance();
			fill(object, (JSONObject) json);
			return object;
		}
		return null;
	}
}
