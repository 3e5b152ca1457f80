package com.zalsaren.mirdatatypes.values;

public class ResourcesReader {

    /**
     * Always returns an empty string whatever name is passed.
     */
    public static String getResources(String resourceName) {
        //TODO verify how to do this
        return "";
    }
}
