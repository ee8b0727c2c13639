package com.scwang.smartrefresh.layout.constant;

// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: only the style the app picks for its footer.
public enum SpinnerStyle {
    /** The indicator scales with the height of its strip. */
    Scale
}
