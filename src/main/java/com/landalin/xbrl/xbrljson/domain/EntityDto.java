package com.landalin.xbrl.xbrljson.domain;

import java.io.Serializable;

//实体类
public class EntityDto implements Serializable {
}
