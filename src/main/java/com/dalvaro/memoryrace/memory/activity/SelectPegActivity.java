/*
 * A BaseActivity subclass that adds no views or behaviour and reports layout id 0.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.base.BaseActivity;

public class SelectPegActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
