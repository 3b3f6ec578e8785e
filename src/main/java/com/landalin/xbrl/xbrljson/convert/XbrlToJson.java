/*
 * Parses XBRL text with dom4j, with external entities and external DTD loading turned off. It
 * converts each element outside the instance, linkbase and xlink namespaces into JSON. A leaf
 * becomes a string under its local name. An element with children becomes an object, built
 * recursively and appended to an array under that name. namespaceOf resolves a type code to its
 * namespace, and JsonToXbrl uses it too.
 */
package com.landalin.xbrl.xbrljson.convert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.landalin.xbrl.xbrljson.util.PropUtil;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * XBRL转JSON
 * 事实以本地名为键：有文本的为值，有子元素的为元组（按名称追加到JSON数组中）
 *
 */
public class XbrlToJson {
    static final String XBRLI_NS = "http://www.xbrl.org/2003/instance";

    /**
     * 不承载数据的命名空间：实例（context、unit）、链接库（schemaRef）、xlink
     */
    private static final List<String> IGNORED_NS = Arrays.asList(XBRLI_NS,
            "http://www.xbrl.org/2003/linkbase", "http://www.w3.org/1999/xlink");

    /**
     * 把XBRL字符串转化为JSON
     *
     * @param xbrl     XBRL字符串
     * @param configId 凭证类型编码
     * @return JSON对象
     */
    public JSONObject convertXbrlJsonData(String xbrl, String configId) {
        // Called only to reject an unknown or null type code early. The namespace is not used
        // while parsing, so facts from any other namespace are kept.
        namespaceOf(configId);
        try {
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            JSONObject json = new JSONObject(true);
            putFacts(reader.read(new StringReader(xbrl)).getRootElement(), json);
            return json;
        } catch (DocumentException | SAXException e) {
            throw new IllegalArgumentException("XBRL解析失败", e);
        }
    }

    private static void putFacts(Element parent, JSONObject json) {
        for (Element element : parent.elements()) {
            // Skipping these keeps context, unit and schemaRef elements out of the JSON.
            if (IGNORED_NS.contains(element.getNamespaceURI())) {
                continue;
            }
            if (element.elements().isEmpty()) {
                // A repeated leaf name overwrites the earlier value, so only the last one is kept.
                json.put(element.getName(), element.getText());
                continue;
            }
            JSONObject tuple = new JSONObject(true);
            putFacts(element, tuple);
            // Tuples always become arrays, even when only one occurs. For example, two Tuple
            // elements give "Tuple":[{...},{...}] in document order.
            JSONArray tuples = json.getJSONArray(element.getName());
            if (tuples == null) {
                tuples = new JSONArray();
                json.put(element.getName(), tuples);
            }
            tuples.add(tuple);
        }
    }

    /**
     * 凭证类型对应的命名空间（VoucherType.properties）
     */
    static String namespaceOf(String configId) {
        // A null code is tested first because Properties.getProperty throws on a null key.
        String namespace = configId == null ? null : PropUtil.getProperties("VoucherType").getProperty(configId);
        if (namespace == null) {
            throw new IllegalArgumentException("无此票据类型：" + configId);
        }
        return namespace;
    }
}
