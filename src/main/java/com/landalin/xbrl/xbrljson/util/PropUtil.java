/*
 * Loads the classpath file name.properties as UTF-8 and caches the result per name in a static
 * concurrent map. getProperties runs the loader first and then returns the cached Properties
 * object. Under computeIfAbsent the loader reads each file once, even with concurrent callers, and
 * every caller shares the one cached object.
 */
package com.landalin.xbrl.xbrljson.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类路径配置文件读取工具类
 *
 */
public class PropUtil {
    private static final Map<String, Properties> fileMap = new ConcurrentHashMap<>();

    /**
     * 加载类路径下的 name.properties（UTF-8），每个文件只加载一次
     *
     * @param name 配置文件名（不含扩展名）
     */
    public static void initFileMap(String name) {
        // A throw inside this function leaves no map entry, so a missing or unreadable file is
        // tried again on the next call.
        fileMap.computeIfAbsent(name, key -> {
            Properties properties = new Properties();
            try (InputStream in = PropUtil.class.getClassLoader().getResourceAsStream(key + ".properties")) {
                if (in == null) {
                    throw new IllegalArgumentException("未找到配置文件：" + key + ".properties");
                }
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("读取配置文件失败：" + key + ".properties", e);
            }
            return properties;
        });
    }

    /**
     * 取得配置文件内容，未加载时先加载
     *
     * @param name 配置文件名（不含扩展名）
     * @return 配置项
     */
    public static Properties getProperties(String name) {
        initFileMap(name);
        return fileMap.get(name);
    }
}
