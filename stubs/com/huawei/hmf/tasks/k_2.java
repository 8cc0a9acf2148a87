// Stand-in for Huawei's task library (com.huawei.hmf.tasks): k_2 = Task, an asynchronous result (no members are called).
package com.huawei.hmf.tasks;

public abstract class k_2<TResult> {
}
