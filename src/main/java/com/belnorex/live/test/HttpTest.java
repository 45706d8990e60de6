/*
 * Static helpers that call the app's HTTP endpoints and only log what comes back. Most of them
 * build a parameter map with the current user id, an action and type, and a yyyyMMddHHmmss
 * timestamp. They also add a sign: an MD5 of chosen values joined in a fixed order and ended with
 * a constant key. These requests go through OkHttpUtils with a JsonStringCallback that logs the
 * response or the error under TAG. uploadimg instead posts a multipart form through the shared
 * OkHttpClient and reads "url" from the JSON reply. main only runs getMoney.
 */
package com.belnorex.live.test;

import android.util.Log;

import com.belnorex.live.constants.Contants;
import com.belnorex.live.json.JsonStringCallback;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DuduOtherTools;
import com.belnorex.live.utils.http.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTest {
    private static final String TAG="HttpTest";
    /**
     * Shared client used in this class only by uploadimg; reusing one OkHttpClient lets requests
     * share its connection pool.
     */
    public static final OkHttpClient client=new OkHttpClient();
    /**
     * Applied to every uploaded file part, whatever the file's real format.
     */
    public static final MediaType MEDIA_TYPE_PNG=MediaType.parse("image/png");

     /**
      * Requests the comment list of post twID from upImageURL with action "twcomment" and type
      * "list". The sign covers type, twitid and time plus the key, but not the userid that is also
      * sent. Example: twID "42" at time T signs MD5("list42" + T + key).
      */
     public static void getComment(String twID){
          String hashID=AppUtils.getUserId();
         String action="twcomment";
         String type="list";
         String twitid=twID;
         // The same timestamp string is both sent and hashed, so the time param and the sign must
         // come from this one value.
         String time= DataUtils.getCurTime("yyyyMMddHHmmss");
         String sign= DuduOtherTools.MD5(type+twitid+time+"YOUR_SIGN_KEY");
         Map<String,String> params=new HashMap<>();
         params.put("userid",hashID);
         params.put("action",action);
         params.put("twitid",twitid);
         params.put("type",type);
         params.put("time",time);
         params.put("sign",sign);
         OkHttpUtils.post()
                 .url(Contants.upImageURL)
                 .params(params)
                 .build()
                 .execute(new JsonStringCallback(){
                     @Override
                     public void onResponse(String response, int id) {
                         super.onResponse(response, id);
                         Log.i(TAG,response);
                     }

                     @Override
                     public void onError(Call call, Exception e, int id) {
                         super.onError(call, e, id);
                         Log.i(TAG,e.toString());
                     }
                 });
    }

    /**
     * Adds a comment with fixed text "test001" and an empty commentid to post twID. The sign joins
     * type, twitid, userid, content and time before the key; commentid is sent but not signed.
     * Example: user "u", twID "42" signs MD5("add42utest001" + T + key).
     */
    public static void addComment(String twID){
        String hashID=AppUtils.getUserId();
        String action="twcomment";
        String type="add";
        String twitid=twID;
        String content="test001";
        String commentid="";
        String time= DataUtils.getCurTime("yyyyMMddHHmmss");
        String sign=DuduOtherTools.MD5(type+twitid+hashID+content+time+"YOUR_SIGN_KEY");

        Map<String,String> params=new HashMap<>();
        params.put("userid",hashID);
        params.put("action",action);
        params.put("twitid",twitid);
        params.put("content",content);
        params.put("type",type);
        params.put("commentid",commentid);
        params.put("time",time);
        params.put("sign",sign);
        OkHttpUtils.post()
                .url(Contants.upImageURL)
                .params(params)
                .build()
                .execute(new JsonStringCallback(){
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Log.i(TAG,response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i(TAG,e.toString());
                    }
                });
    }


    /**
     * Posts a fixed reply to comment "103" on post twID. The sign joins type, twitid, commentid,
     * userid, reply userid, content and time, then the key. Example: user "u", twID "42" signs
     * MD5("reply42103uutest000001" + T + key).
     */
    public static void replayComment(String twID){
        String hashID=AppUtils.getUserId();
        String action="twcomment";
        String type="reply";
        String twitid=twID;
        String content="test000001";
        String commentid="103";
        String time= DataUtils.getCurTime("yyyyMMddHHmmss");
        // The reply target is the current user, so userid and reply_userid carry the same value.
        String replyID=hashID;
        String sign= DuduOtherTools.MD5(type+twitid+commentid+hashID+replyID+content+time+"YOUR_SIGN_KEY");

        Map<String,String> params=new HashMap<>();
        params.put("userid",hashID);
        params.put("action",action);
        params.put("twitid",twitid);
        params.put("content",content);
        params.put("reply_userid",replyID);
        params.put("type",type);
        params.put("commentid",commentid);
        params.put("time",time);
        params.put("sign",sign);
        OkHttpUtils.post()
                .url(Contants.upImageURL)
                .params(params)
                .build()
                .execute(new JsonStringCallback(){
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Log.i(TAG,response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i(TAG,e.toString());
                    }
                });
    }

    /**
     * Builds a multipart form with one part per path, all under the field name "upfile" and typed
     * as PNG, followed by one text field per map entry. An empty list sends only the text fields.
     */
    public static void uploadimg(Map<String,String> parpams, List<String> mImgUrls){
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);

        for(int i=0;i<mImgUrls.size();i++){
            String path=mImgUrls.get(i);
            File f=new File(path);

                if(f!=null){
                    builder.addFormDataPart("upfile",f.getName(), RequestBody.create(MEDIA_TYPE_PNG,f));
                }

        }
                // Text fields follow the file parts, in the map's keySet iteration order.
                for(String key:parpams.keySet()){
                    builder.addFormDataPart(key,parpams.get(key));

                }

        final MultipartBody requestBody=builder.build();

        final Request request=new Request.Builder().url(Contants.upImageURL).post(requestBody).build();

        // enqueue sends the request asynchronously, and OkHttp runs both callbacks on a background
        // thread, not the main thread.
        HttpTest.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure( Call call,  IOException e) {
                Log.i("上传失败",e.getLocalizedMessage());
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());

            }

            @Override
            public void onResponse( Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only this once.
                String json=response.body().string();
                Log.i("json",json);
                String icon_url=null;
                try {
                    JSONObject object=new JSONObject(json);
                     // getString throws JSONException when "url" is absent; icon_url then stays
                     // null and the success log prints "null".
                     icon_url=object.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("上传成功","URL地址"+icon_url);
            }
        });

    }

    /**
     * Requests the current user's album image list from upImageURL with action "twimage" and type
     * "list". The sign joins type, userid and time before the key.
     */
    public static void getImgList(){
        //返回用户相册图片列表

        String hashID=AppUtils.getUserId();
        String action="twimage";
        String type="list";
        String time= DataUtils.getCurTime("yyyyMMddHHmmss");
        String sign= DuduOtherTools.MD5(type+hashID+time+"YOUR_SIGN_KEY");
        Map<String,String> params=new HashMap<>();
        params.put("userid",hashID);
        params.put("action",action);
        params.put("type",type);
        params.put("time",time);
        params.put("sign",sign);
        OkHttpUtils.post()
                .url(Contants.upImageURL)
                .params(params)
                .build()
                .execute(new JsonStringCallback(){
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Log.i(TAG,response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i(TAG,e.toString());
                    }
                });
    }
    /**
     * 用户等级
     */


    public static void getOwnLevel(){
        // Sends a GET to API_OWN_LEAVEL carrying userid, time and an MD5 of userid + time + key.
        String useid=AppUtils.getUserId();
        String time=DataUtils.getCurTime("yyyyMMddHHmmss");
        String sign=DuduOtherTools.MD5(useid+time+"YOUR_SIGN_KEY");

        Map<String,String> paramse=new HashMap<>();
        paramse.put("userid",useid);
        paramse.put("time",time);
        paramse.put("sign",sign);

        OkHttpUtils.get()
                .url(Contants.Api.API_OWN_LEAVEL)
                .params(paramse)
                .build()
                .execute(new JsonStringCallback(){
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Log.i(TAG,response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i(TAG,e.toString());
                    }
                });

    }

    /**
     * Sends a GET to the same API_OWN_LEAVEL endpoint as getOwnLevel, carrying only userid with no
     * time or sign.
     */
    public static void getMoney(){
          String userid=AppUtils.getUserId();
        Map<String,String> paramse=new HashMap<>();
        paramse.put("userid",userid);
        OkHttpUtils.get()
                .url(Contants.Api.API_OWN_LEAVEL)
                .params(paramse)
                .build()
                .execute(new JsonStringCallback(){
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Log.i(TAG,response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i(TAG,e.toString());
                    }
                });

    }

    public static void main(String[] args) {
        getMoney();

    }
}
