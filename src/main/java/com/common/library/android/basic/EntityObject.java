package com.common.library.android.basic;

import java.io.Serializable;

/**
 * Base of the entities filled from the server's JSON; they travel in Bundles as Serializable.
 */
public class EntityObject implements Serializable {
}
