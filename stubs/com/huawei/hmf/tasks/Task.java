// Stand-in for Huawei's task library (com.huawei.hmf.tasks): Task, an asynchronous result (no members are called).
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
}
