/*
 * OkHttp interceptor that adds three headers to every outgoing request, forwards it, and logs the
 * response body when it is text. The whole body is buffered and decoded from a clone of the
 * buffer, so the Response handed back still has its full body for the caller. A JSON body's
 * integer code field is then checked and some codes are logged. Every successful path returns the
 * response it received unchanged, and exceptions from proceeding are logged with the URL and
 * rethrown.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 拦截器:log输出
 *
 */

public class ResponseLoggingInterceptor implements Interceptor {

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * 设置服务端返回之后的拦截器;
     * @param chain the request chain.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // newBuilder copies the incoming request so headers can be added without touching
        // chain.request(); addHeader appends, so a header of the same name already present would
        // be sent twice.
        Request.Builder builder = chain.request().newBuilder();

        builder.addHeader("companyId", "1");
        builder.addHeader("appPackage", "com.example.shots.video");
        // Takes a new wall-clock millisecond value on each call instead of a stored session value.
        builder.addHeader("session_id", "" + System.currentTimeMillis());
        Request request = builder.build();

        try {
            // proceed hands the request to later interceptors and the network; an exception thrown
            // there goes to the outer catch.
            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            String url = request.url().toString();
            // response.request() is the final request after any redirects, so this tests the URL
            // actually served; a path containing 404.html is logged and returned without reading
            // its body.
            if(response.request().url().encodedPath().contains("404.html")){
                Log.e("xxx", "<-- HTTP 404 FAILED: " + response.request().url());
                return response;
            }
            // hasBody is false for HEAD requests and for statuses such as 204 or 304 with no
            // declared length, so such responses pass through untouched.
            if (!okhttp3.internal.http.HttpHeaders.hasBody(response)) {
                return response;
            }
            if (null == responseBody) {
                return response;
            }
            // contentLength is -1 when the length is unknown, so only an explicit zero-length body
            // skips the logging branch below.
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // Pulls the whole body into the source's buffer and stops at end of stream; reading
            // that buffer directly would consume bytes the caller still needs, which is why the
            // text is later read from a clone.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.getBuffer();
            Charset UTF8 = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (null != contentType) {
                try {
                    // Despite its name, UTF8 ends up as the charset the Content-Type declares, or
                    // UTF-8 when none is given; an unknown charset name throws, and the response
                    // is then returned without logging.
                    UTF8 = contentType.charset(StandardCharsets.UTF_8);
                } catch (UnsupportedCharsetException e) {
                    return response;
                }
            }
            // Only the opening bytes are checked, and a body judged binary is logged by its size
            // alone.
            if (!isPlaintext(buffer)) {
                Log.d("http", "<-- END HTTP (binary " + buffer.size() + "-byte 非明文省略body)");
                return response;
            }
            // An unknown length (-1) also enters this branch, so bodies sent without a length are
            // still logged.
            if (contentLength != 0) {
                // clone copies the buffered bytes, so decoding here leaves the original buffer,
                // and so the body the caller reads, intact.
                String bodyString = buffer.clone().readString(UTF8);
                printlnResponseBody(url, buffer, contentType, bodyString);
                try {
                    //请求正常返回处理逻辑
                    JSONObject jsonObject = new JSONObject(bodyString);
                    // new JSONObject throws for a body that is not a JSON object, such as an array
                    // or HTML, and getInt throws when code is missing or not numeric; the catch
                    // below prints the trace and the response is still returned.
                    int code = jsonObject.getInt("code");
                    // Codes 200, 110 and 401 reach an empty branch, 119 and 120 each log their own
                    // message under the login tag, and any other value logs a third message.
                    if(code== 200||code==110||code==401){
                        //TODO 数据请求正常处理

                    }
                    else if(code==119){
                        Log.e("login","token失效,119,开始重新验证");
                    }else if(code==120){
                        Log.e("login","token失效,需重新登录");
                    }
                    else {
                        Log.e("login","服务端返回未定义code");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            return response;
        } catch (Exception e) {
            Log.e("xxx", "<-- HTTP FAILED: " + request.url() + "\n" + e.toString());
            throw e;
        }
    }

    /**
     * The URL, buffer size and end marker are logged at error level; the body itself is logged
     * only when contentType is non-null, at info level for the json subtype and at debug level
     * otherwise.
     */
    private void printlnResponseBody(String url, Buffer buffer, MediaType contentType, String bodyString) {
        Log.e("xxx", "<--- (Body开始) url->>>" + url);
        Log.e("xxx", "bufferSize->>> (" + buffer.size() + "-byte body)");
        if (null != contentType) {
            if(contentType.subtype().equals("json")){
                Log.i("xxx", bodyString);
            }
            else if(contentType.subtype().equals("html")){
                Log.d("xxx", bodyString);
            }
            else { Log.d("xxx", bodyString);}
        }
        Log.e("xxx", "<-- (Body结束)");

    }

    // 添加请求参数日志
    private void printlnRequestParams(Request request) {
        StringBuilder params = new StringBuilder();
        String tag = null;
        if (!"POST".equals(request.method())) {
            tag = "GET请求>>> params==" + request.url();
       } else {
              RequestBody requestBody = request.body();
              if (!(requestBody instanceof FormBody)) {
                  return;
              }
              FormBody body = (FormBody) requestBody;
              for (int i = 0; i < body.size(); ++i) {
                  String value = body.value(i);
                  params.append(body.name(i)).append("=").append(value == null ? "null" : value).append(",");
              }
              tag = "POST请求>>>: " + request.url() + " <<<, RequestParams:{" + params.toString() + "}";
        }
        Log.e("###",tag);
    }

    public final String TAG = "xxx";

    public final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * Copies at most 64 bytes into a separate buffer, so the original is not consumed, and decodes
     * at most 16 code points from them. Any ISO control character other than whitespace, such as a
     * NUL byte, marks the body as binary, while "{\n" passes because a newline counts as
     * whitespace. An empty buffer returns true.
     */
    public boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * 判定接口是否需要登录状态
     * @param url 当前调用接口url
     * @return 需要判定登录状态为true,不需要返回false
     */
    private boolean isNeedLoginNow(String url){
        if(
                        url.contains("/media/publishing")||
                        url.contains("/media/v2/originalList")||
                        url.contains("/media/delOriginal")||
                        url.contains("/media/v2/watchHistory")||
                        url.contains("/media/deleteHistoryUser")||
                        url.contains("/media/addCollect")||
                        url.contains("/media/v2/myCollections")||
                        url.contains("/media/delMyCollections")||
                        url.contains("/media/myCollections")||
                        url.contains("/media/watchHistory")||
                        url.contains("/media/originalList")||
                        url.contains("/media/giveThumbsUp")||
                        url.contains("/hot/getRate")||
                        url.contains("/hot/videoHotting")||//热门打赏视频
                        url.contains("/hot/getVideo")||//热门视频详情
                        url.contains("/hot/submitOrder")||//下单
                        url.contains("/hot/getOrderList")||
                        url.contains("/hot/getOrderInfo")||
                        url.contains("/hot/orderPlacementReport")||
                        url.contains("/comment/v2/publishComment")||
                        url.contains("/comment/replyComment")||
                        url.contains("/comment/addLike")||
                        url.contains("/comment/topComment")||
                        url.contains("/comment/removeComment")||
                        url.contains("/comment/publishComment")||
                        url.contains("/sysUser/setupUser")||//个人信息维护
                        url.contains("/sysUser/setupUserImgs")||
                        url.contains("/sysUser/updateHashId")||
                        url.contains("/sysUser/updateDes")||
                        url.contains("/sysUser/updateUserInfo")||
                        url.contains("/sysUser/getUserInfo")||
                        url.contains("/sysUser/addFollow")||//关注好友
                        url.contains("/sysUser/cancelFollow")||//取消关注
                        url.contains("/sysUser/followList")||//关注列表
                        url.contains("/sysUser/fansList")||//粉丝列表
                        url.contains("/sysUser/v2/followMediaList")||
                        url.contains("/sysUser/chooseFriends")||
                        url.contains("/sysUser/giftMessageList")||
                        url.contains("/sysUser/giftMessageListByMedia")||
                        url.contains("/sysUser/fansMessageList")||
                        url.contains("/sysUser/atMessageList")||
                        url.contains("/sysUser/addDislike")||
                        url.contains("/sysUser/flowerLeft")||
                        url.contains("/sysUser/sendFlowers")||
                        url.contains("/sysUser/userLevelExp")||
                        url.contains("/sysUser/followMediaList")||
                        url.contains("/sysUser/getCommentMessage")||
                        url.contains("/notification/read")||
                        url.contains("/notification/userNotification")||
                        url.contains("/report/publish")||
                        url.contains("/vhot/getCoinsCount")||
                        url.contains("/vhot/getTransactionsList")||
                        url.contains("/vhot/getPersonMissionList")||
                        url.contains("/vhot/receiveReward")||
                        url.contains("/vhot/getRedDotStatus")||
                        url.contains("/new_user_recommend/categoryList")||//匹配用户类型接口
                        url.contains("/new_user_recommend/getUserWithCategory")||
                        url.contains("/new_user_recommend/getUserNoCategory")||
                        url.contains("/new_user_recommend/addRecommandFollow")||
                        url.contains("/personalized/personalBackgroundList")||
                        url.contains("/personalized/usePersonalBackground")||
                        url.contains("/personalized/avatarFrameList")||
                        url.contains("/personalized/useAvatarFrame")
        ){

            return true;

        }
        return false;
    }

}
