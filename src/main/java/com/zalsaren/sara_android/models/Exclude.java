/*
 * Gson exclusion strategy that keeps only fields carrying @SerializedName, so unannotated fields
 * are neither written nor read, while no class is skipped as a whole.
 */
package com.zalsaren.sara_android.models;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.SerializedName;

/**
 * Strategy to exclude fields without SerializedName annotations from serialization/deserialization.
 */
public class Exclude implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return (f.getAnnotation(SerializedName.class) == null);
    }
    
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
