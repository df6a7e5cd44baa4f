package com.elreto.base.util.address;

/**
 * Results are reported through exactly one of the two methods for each request.
 */
public interface RequestCallBack<T> {

    /**
     * 请求成功的
     * @param isSuccess 是否存在有用的地址信息，true 代表地址信息有效
     * @param t
     */
    void successListener(boolean isSuccess, T t);

    /**
     * Called when the network request itself fails, not when the result is empty.
     */
    void failListener();
}
