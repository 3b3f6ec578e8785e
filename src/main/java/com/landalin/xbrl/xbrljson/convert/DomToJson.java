/*
 * Parses XML with Hutool, keeping values as strings, then reparses the JSON text with fastjson's
 * OrderedField so keys keep document order.
 */
package com.landalin.xbrl.xbrljson.convert;

import cn.hutool.json.XML;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/**
 * XML转JSON
 *
 */
public class DomToJson {

    /**
     * 把任意XML字符串转化为JSON，值保留为字符串
     *
     * @param xml XML字符串
     * @return JSON对象
     */
    public JSONObject convertXmlJsonData(String xml) {
        return JSON.parseObject(XML.toJSONObject(xml, true).toString(), Feature.OrderedField);
    }
}
