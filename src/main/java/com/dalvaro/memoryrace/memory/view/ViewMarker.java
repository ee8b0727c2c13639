/*
 * Declares an empty public interface; implementing it adds no methods to a class.
 */
package com.dalvaro.memoryrace.memory.view;

public interface ViewMarker {
}
