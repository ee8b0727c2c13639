/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.dalvaro.memoryrace.adapter;

class BlankMarker {
}
