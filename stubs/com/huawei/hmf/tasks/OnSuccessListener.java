// Stand-in for Huawei HMS's com.huawei.hmf.tasks.OnSuccessListener: told a Task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
