/*
 * greenDAO converter between a List<String> entity field and one comma-joined text column, keeping
 * null as null in both directions.
 */
package com.oblaria.db.utils;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串列表存成逗号分隔的文本
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Checked separately because splitting "" yields one empty element, not an empty list.
        if (databaseValue.isEmpty()) {
            return new ArrayList<>();
        }
        // Limit -1 keeps trailing empty items: "a,,b," reads back as [a, "", b, ""].
        return new ArrayList<>(Arrays.asList(databaseValue.split(",", -1)));
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : String.join(",", entityProperty);
    }
}
