/*
 * Pairs a type string with an EntityDto payload, so any subclass, such as AtrIssuer, can travel in
 * one field.
 */
package com.landalin.xbrl.xbrljson.domain;

import java.io.Serializable;

//实体类
public class ResultDto implements Serializable {
	private String type;
	private EntityDto entityDto;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public EntityDto getEntityDto() {
		return entityDto;
	}
	public void setEntityDto(EntityDto entityDto) {
		this.entityDto = entityDto;
	}
}
