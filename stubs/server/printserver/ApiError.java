// Part of the local stand-in for the print service's server (see LocalServer.java).
package printserver;

/**
 * 接口失败：回复 {"code": code, "msg": msg, "data": null}
 */
class ApiError extends RuntimeException {

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
