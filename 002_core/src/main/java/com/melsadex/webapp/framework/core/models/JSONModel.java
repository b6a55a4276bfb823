/*
 * Base for JSON response models; toString lists the object's fields by reflection, subclass fields
 * included.
 */
package com.melsadex.webapp.framework.core.models;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <strong>JSON页面返回数据模型基类</strong>
 */
public class JSONModel implements Model {
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
