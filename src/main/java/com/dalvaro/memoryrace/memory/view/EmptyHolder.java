/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalvaro.memoryrace.memory.view;

class EmptyHolder {
}
