/*
 * Declares no methods of its own and reuses FansTargetView under a user-contract name.
 */
package com.dalvaro.memoryrace.user.contract;

import com.dalvaro.memoryrace.encode.presenter.FansTargetView;

public interface LifecycleUserView extends FansTargetView {
}
