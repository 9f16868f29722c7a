// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp): the HTTP method of a request.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST, PUT, MOVE, COPY, DELETE, HEAD, PATCH, OPTIONS, TRACE
}
