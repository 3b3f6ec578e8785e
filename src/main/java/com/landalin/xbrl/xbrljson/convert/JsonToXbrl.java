/*
 * Builds XBRL from JSON. The voucher type's namespace is looked up through XbrlToJson and bound to
 * the prefix vch on an xbrli:xbrl root. Each JSON key becomes a vch element, and objects recurse
 * into child elements. Arrays expand to one element per item, and null values are dropped.
 */
package com.landalin.xbrl.xbrljson.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

/**
 * JSON转XBRL
 * 值写为事实元素，对象写为元组元素，数组写为重复的元组元素
 *
 */
public class JsonToXbrl {
    private static final String PREFIX = "vch";

    /**
     * 把JSON字符串转化为XBRL字符串
     *
     * @param json     JSON字符串
     * @param configId 凭证类型编码
     * @return XBRL字符串
     */
    public String convertXbrlXml(String json, String configId) {
        // An unknown or null type code throws IllegalArgumentException before any document is
        // built.
        Namespace namespace = Namespace.get(PREFIX, XbrlToJson.namespaceOf(configId));
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("xbrli:xbrl", XbrlToJson.XBRLI_NS);
        root.add(namespace);
        // OrderedField keeps JSON key order as element order.
        addFacts(root, JSON.parseObject(json, Feature.OrderedField), namespace);
        return document.asXML();
    }

    @SuppressWarnings("unchecked")
    private static void addFacts(Element parent, Map<String, Object> json, Namespace namespace) {
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            Object value = entry.getValue();
            // A scalar is wrapped as a one-item list so arrays and single values share one loop.
            // For example, {"A":[{"B":"1"},{"B":"2"}]} yields two vch:A elements, each holding one
            // vch:B.
            Collection<?> values = value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value);
            for (Object item : values) {
                if (item == null) {
                    continue;
                }
                Element element = parent.addElement(QName.get(entry.getKey(), namespace));
                if (item instanceof Map) {
                    addFacts(element, (Map<String, Object>) item, namespace);
                } else {
                    element.setText(item.toString());
                }
            }
        }
    }
}
