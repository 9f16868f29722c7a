// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest): a request's URL, method and parameters (form fields and file parts).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Request<T> {
    final String url;
    final RequestMethod method;
    final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Turns the body of the reply into the result. */
    protected abstract T parseResponse(String body);

    public Request<T> add(String key, String value) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, value == null ? "" : value));
        return this;
    }

    public Request<T> add(String key, Binary binary) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, binary));
        return this;
    }

    public Request<T> add(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) addValue(e.getKey(), e.getValue());
        return this;
    }

    private void addValue(String key, Object value) {
        if (value instanceof File) add(key, new FileBinary((File) value));
        else if (value instanceof Binary) add(key, (Binary) value);
        else if (value instanceof List) for (Object o : (List<?>) value) addValue(key, o);
        else add(key, value == null ? "" : value.toString());
    }

    boolean hasBinary() {
        for (Map.Entry<String, Object> e : params) if (e.getValue() instanceof Binary) return true;
        return false;
    }

    void cancel() {
        canceled = true;
        for (Map.Entry<String, Object> e : params)
            if (e.getValue() instanceof Binary) ((Binary) e.getValue()).cancel();
    }

    boolean isCanceled() {
        return canceled;
    }
}
