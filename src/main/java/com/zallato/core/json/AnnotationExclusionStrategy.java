/*
 * Tells Gson to skip any field that carries the runtime-retained JsonSkip annotation, and never to
 * skip a whole class; it keeps no state, so one instance can be shared.
 */
package com.zallato.core.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * 序列化策略
 *
 */

public class AnnotationExclusionStrategy implements ExclusionStrategy {

	@Override
	public boolean shouldSkipField(FieldAttributes fieldAttributes) {
		if (fieldAttributes.getAnnotation(JsonSkip.class)!=null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean shouldSkipClass(Class<?> aClass) {
		return false;
	}
}
