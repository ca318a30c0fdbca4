package com.common.beanUntil;

/**
 * Hands out factories that make new instances of a class for JSONAnalytic.
 */
public class FactoryCenter {

	public static <T> ObjectFactory<T> getObjectFactory(Class<T> type) {
		return new ObjectFactory<T>(type);
	}

	public static class ObjectFactory<T> {
		final Class<T> type;

		ObjectFactory(Class<T> type) {
			this.type = type;
		}

		public T newInstance() throws Exception {
			return type.getDeclaredConstructor().newInstance();
		}
	}
}
