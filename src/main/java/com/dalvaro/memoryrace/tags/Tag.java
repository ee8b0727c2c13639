package com.dalvaro.memoryrace.tags;

/**
 * Marker interface.
 */
public interface Tag {

}
