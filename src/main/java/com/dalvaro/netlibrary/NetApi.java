/*
 * Builds one SOAP call per server operation and puts it on the shared Volley queue, so every
 * public method returns at once and the result reaches the caller only through the listener passed
 * in. Each method follows the same steps: create a SoapObject in the tempuri namespace named after
 * the operation, add the arguments as named properties, wrap it in a typed SoapRequest with the
 * endpoint and SOAPAction, and add it to the queue from RequestQueueHolder. User, social and
 * collection operations go to the usermanager endpoint on the www host; game, ranking and comment
 * operations go to the game endpoint on the bare host. getInstance must run before any request
 * method, because it supplies the Context used to look up the queue.
 */
package com.dalvaro.netlibrary;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;
import com.dalvaro.netlibrary.entity.CollectEntity;
import com.dalvaro.netlibrary.entity.CommentListItem;
import com.dalvaro.netlibrary.entity.FansTargetInfo;
import com.dalvaro.netlibrary.entity.GameExecDetail;
import com.dalvaro.netlibrary.entity.GameExecItem;
import com.dalvaro.netlibrary.entity.GameRecordToday;
import com.dalvaro.netlibrary.entity.RelatedRecord;
import com.dalvaro.netlibrary.entity.SearchUserInfo;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.dalvaro.netlibrary.entity.UserListItem;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 这个类是封装所有网络请求的使用方法。
 * 把外部使用网络请求连接起来。
 */
public class NetApi {
    /**
     * Created lazily and shared by the whole process; volatile so that the double-checked creation
     * in getInstance hands other threads a fully built object.
     */
    private static volatile NetApi instance;
    /**
     * Replaced on every getInstance call with the application context of whatever Context was
     * passed, so no Activity is held here; it is only used to reach the request queue.
     */
    private Context context;
    /**
     * 单例类，需要从这个API获取所有的请求方法
     * @param context
     * @return
     */
    public static NetApi getInstance(Context context) {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each building an instance.
        if(instance==null){
            synchronized (NetApi.class){
                if(instance == null) instance = new NetApi();
            }
        }
        // Runs on every call, not only the first, so the most recent caller's application context
        // replaces the stored one; a null context throws here.
        instance.context =  context.getApplicationContext();
        return instance;
    }

    /**
     * 获取我的资料
     * @param userName
     * @param password
     * @param requestListener
     */
    public void getMyProfile(String userName,String password ,SoapRequest.RequestListener<UserInfo> requestListener){
        // The namespace and operation name here must agree with the SOAPAction passed to
        // SoapRequest below, which is built from the same two parts; changing one without the
        // other sends a mismatched request.
        SoapObject request = new SoapObject("http://tempuri.org/","getMyProfile");
        // Property keys become element names in the SOAP body, in the order they are added; they
        // follow the server's parameter names, not the Java parameter names.
        request.addProperty("UserName",userName);
        request.addProperty("Password",password);
        // The type argument fixes what result type the listener receives; this call goes to the
        // usermanager endpoint on the www host.
        SoapRequest<UserInfo> soapRequest = new SoapRequest<UserInfo>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/getMyProfile",request,requestListener);
        // Adding to the queue only schedules the call: the method returns before any network work,
        // and success or failure arrives later through requestListener.
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 使用第三方账号登录
     * @param userName
     * @param token 登录验证的标识
     * @param requestListener
     */
    public void snsLoginCheck(String userName,String token,SoapRequest.RequestListener<String> requestListener){
        // Unlike the password-based calls, this one sends a third-party token as strToken, and the
        // user name goes under strUserName rather than UserName.
        SoapObject request = new SoapObject("http://tempuri.org/","snsLoginCheck");
        request.addProperty("strUserName",userName);
        request.addProperty("strToken",token);
        SoapRequest<String> soapRequest = new SoapRequest<String>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/snsLoginCheck",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 搜索用户
     * @param location
     * @param keyword
     * @param pageNumber
     * @param pageSize
     * @param requestListener
     */
    public void searchUser(String location,String keyword,int pageNumber,int pageSize,SoapRequest.RequestListener<ArrayList<SearchUserInfo>> requestListener){
        SoapObject request = new SoapObject("http://tempuri.org/","searchUser");
        request.addProperty("UserLocation",location);
        request.addProperty("UserNameKeyWord",keyword);
        // Integers become text by string concatenation, so pageNumber 3 and pageSize 20 are sent
        // as "3" and "20"; no range check is made, so zero or negative values go out as they are.
        request.addProperty("PageNumber",pageNumber+"");
        request.addProperty("RecordPerPage",pageSize+"");
        // Sent to the game endpoint on the bare host, not the usermanager one, even though the
        // result is a list of users.
        SoapRequest<ArrayList<SearchUserInfo>> soapRequest = new SoapRequest<ArrayList<SearchUserInfo>>("https://service.example/webService/game.asmx",
                "http://tempuri.org/searchUser",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 根据列表获取用户信息
     * @param userName
     * @param password
     * @param userIds
     * @param requestListener
     */
    public void getUserInfoByIdList(String userName,String password,String userIds,SoapRequest.RequestListener<ArrayList<UserListItem>> requestListener){
        // The operation name uses the capitalised IDList spelling here and in the SOAPAction
        // below, which differs from the Java method name.
        SoapObject request = new SoapObject("http://tempuri.org/","getUserInfoByIDList");
        request.addProperty("UserName",userName);
        request.addProperty("Password",password);
        // userIds is forwarded as one string, so any list formatting is left to the caller.
        request.addProperty("UserIDList",userIds);
        SoapRequest<ArrayList<UserListItem>> soapRequest = new SoapRequest<ArrayList<UserListItem>>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/getUserInfoByIDList",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 根据标准游戏id获取用户相关的成绩记录
     * @param userName
     * @param password
     * @param standardGameId
     * @param requestListener
     */
    public void getUserRelatedRecord(String userName,String password,String standardGameId,SoapRequest.RequestListener<ArrayList<RelatedRecord>> requestListener){
        SoapObject request = new SoapObject("http://tempuri.org/","getUserRelatedRecord");
        request.addProperty("UserName",userName);
        request.addProperty("Password",password);
        // standardGameId is forwarded unchanged as StandardGameID, and the listener receives an
        // ArrayList of RelatedRecord.
        request.addProperty("StandardGameID",standardGameId);
        SoapRequest<ArrayList<RelatedRecord>> soapRequest = new SoapRequest<ArrayList<RelatedRecord>>("https://service.example/webService/game.asmx",
                "http://tempuri.org/getUserRelatedRecord",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 根据游戏id给游戏点赞
     * @param userName
     * @param password
     * @param gameExecId
     * @param requestListener
     */
    public void likeGameExec(String userName,String password,String gameExecId, SoapRequest.RequestListener<String> requestListener){
        // The liked game execution is identified by GameExecID, and the call authenticates with
        // user name and password; the listener gets the server's reply as a plain String.
        SoapObject request = new SoapObject("http://tempuri.org/","likeGameExec");
        request.addProperty("UserName",userName);
        request.addProperty("Password",password);
        request.addProperty("GameExecID",gameExecId);
        SoapRequest<String> soapRequest = new SoapRequest<String>("https://service.example/webService/game.asmx",
                "http://tempuri.org/likeGameExec",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 注册聊天用户名
     * @param userName
     * @param password
     * @param nickName
     * @param requestListener
     */
    public void registerImUser(String userName,String password,String nickName, SoapRequest.RequestListener<String> requestListener){
        // The server operation is JGIMRegister and the user name goes under JGUserName, so the
        // Java name registerImUser appears nowhere in the request.
        SoapObject request = new SoapObject("http://tempuri.org/","JGIMRegister");
        request.addProperty("JGUserName",userName);
        request.addProperty("Password",password);
        request.addProperty("NickName",nickName);
        SoapRequest<String> soapRequest = new SoapRequest<String>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/JGIMRegister",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }


    /**
     * 添加关注
     * @param userName
     * @param password
     * @param targetUserId
     * @param requestListener
     */
    public void addFanTarget(String userName,String password,String targetUserId,SoapRequest.RequestListener<String> requestListener){
        SoapObject request = new SoapObject("http://tempuri.org/","addFanTarget");
        request.addProperty("UserName",userName);
        request.addProperty("Password",password);
        // The key has a lower-case leading t (targetUserID), unlike TargetUserID in getUserInfo;
        // each key has to match the operation it belongs to.
        request.addProperty("targetUserID",targetUserId);
        SoapRequest<String> soapRequest = new SoapRequest<String>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/addFanTarget",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /*
    获取Top N记录
     */
    public void getTopNRecord(String standardGameId,String scopeType,String scope,int topN,SoapRequest.RequestListener<ArrayList<GameRecordToday>> requestListener){
        // Anonymous call with no credentials: the game, scope type and scope are forwarded
        // unchanged, with no check made here.
        SoapObject request  = new SoapObject("http://tempuri.org/","getTopNRecord");
        request.addProperty("StandardGameID",standardGameId);
        request.addProperty("ScopeType",scopeType);
        request.addProperty("Scope",scope);
        // topN becomes text by concatenation, e.g. 10 is sent as "10".
        request.addProperty("TopN",""+topN);
        SoapRequest<ArrayList<GameRecordToday>> soapRequest = new SoapRequest<ArrayList<GameRecordToday>>("https://service.example/webService/game.asmx",
                "http://tempuri.org/getTopNRecord",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 使用json设置用户信息
     * @param userJson
     * @param requestListener
     */
    public void setUserAttributesByJson(String userJson,SoapRequest.RequestListener<String> requestListener){
        // The operation is spelled setUserAtributebByJson here and in the SOAPAction; the request
        // carries only the JSON string, with no separate user name or password.
        SoapObject request = new SoapObject("http://tempuri.org/","setUserAtributebByJson");
        // userJson is sent as a single text property, so the caller must already have serialised
        // the user fields into it.
        request.addProperty("strUserJson",userJson);
        SoapRequest<String> soapRequest = new SoapRequest<String>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/setUserAtributebByJson",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 根据用户id获取用户信息
     * @param myUserId
     * @param myNickName
     * @param targetUserId
     * @param requestListener
     */
    public void getUserInfo(String myUserId,String myNickName,String targetUserId,SoapRequest.RequestListener<ChallengeUserInfo> requestListener){
        // Identifies the caller by user ID and nickname rather than by name and password, and the
        // listener receives a ChallengeUserInfo, not a UserInfo.
        SoapObject request = new SoapObject("http://tempuri.org/","getUserInfo");
        request.addProperty("myUserID",myUserId);
        request.addProperty("myNickName",myNickName);
        request.addProperty("TargetUserID",targetUserId);
        SoapRequest<ChallengeUserInfo> soapRequest = new SoapRequest<ChallengeUserInfo>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/getUserInfo",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }
    /*
    保存比赛的分数
     */
    public void saveGameExec(String userName,
                             String password,
                             String nickName,
                             String type,
                             String gameID,
                             String stardardGameID,
                             String savedNumber,
                             String memoryContent,
                             String RememberedNumber,
                             String speed,
                             String timeUsed,
                             SoapRequest.RequestListener<String> requestListener){
        // Logs the remembered number at error level each time a save is tried, before the request
        // is built.
        Log.e("netapi","=======调用了保存接口======"+RememberedNumber);
        // Every score field is already a String, so nothing is converted here, unlike the paging
        // calls; the values go out exactly as the caller formatted them.
        SoapObject request = new SoapObject("http://tempuri.org/","saveGameExec");
        request.addProperty("UserName",userName);
        request.addProperty("Password",password);
        request.addProperty("NickName",nickName);
        request.addProperty("Type",type);
        request.addProperty("GameID",gameID);
        // The parameter stardardGameID is sent under the correctly spelled StandardGameID key.
        request.addProperty("StandardGameID",stardardGameID);
        request.addProperty("SavedNumber",savedNumber);
        request.addProperty("MemoryContent",memoryContent);
        request.addProperty("RememberedNumber",RememberedNumber);
        request.addProperty("Speed",speed);
        request.addProperty("TimeUsed",timeUsed);
        SoapRequest<String> soapRequest = new SoapRequest<String>("https://service.example/webService/game.asmx",
                "http://tempuri.org/saveGameExec",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /*
    获取每天Top n的高手列表
     */
    public void getTopNHeroToday(String standardGameID,String scopeType,String scope,int topN,SoapRequest.RequestListener<ArrayList<GameRecordToday>> requestListener){
        // Takes the same four inputs as getTopNRecord and returns the same element type; only the
        // operation name and SOAPAction differ.
        SoapObject request = new SoapObject("http://tempuri.org/","getTopNHeroToday");
        request.addProperty("StandardGameID",standardGameID);
        request.addProperty("ScopeType",scopeType);
        request.addProperty("Scope",scope);
        request.addProperty("TopN",""+topN);
        SoapRequest<ArrayList<GameRecordToday>> soapRequest = new SoapRequest<ArrayList<GameRecordToday>>("https://service.example/webService/game.asmx",
                "http://tempuri.org/getTopNHeroToday",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 获取粉丝列表
     * @param userName
     * @param password
     * @param pageSize
     * @param pageNumber
     * @param requestListener
     */
    public void getFansList(String userName,String password,int pageSize,int pageNumber,SoapRequest.RequestListener<ArrayList<FansTargetInfo>> requestListener){
        // An authenticated, paged call to the usermanager endpoint.
        SoapObject request = new SoapObject("http://tempuri.org/","getFansList");
        request.addProperty("UserName",userName);
        request.addProperty("Password",password);
        // pageSize goes under RecordPerPage and pageNumber under PageNumber, both as decimal text;
        // here RecordPerPage is added first, the reverse of searchUser.
        request.addProperty("RecordPerPage",pageSize+"");
        request.addProperty("PageNumber",pageNumber+"");
        SoapRequest<ArrayList<FansTargetInfo>> soapRequest = new SoapRequest<ArrayList<FansTargetInfo>>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/getFansList",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 获取用户的关注列表
     * @param userName
     * @param password
     * @param pageSize
     * @param pageNumber
     * @param requestListener
     */
    public void getFanTargetList(String userName,String password,int pageSize,int pageNumber,SoapRequest.RequestListener<ArrayList<FansTargetInfo>> requestListener){
        // Same request shape as getFansList, and both use FansTargetInfo as the element type; only
        // the operation name and SOAPAction tell them apart.
        SoapObject request = new SoapObject("http://tempuri.org/","getFanTargetList");
        request.addProperty("UserName",userName);
        request.addProperty("Password",password);
        request.addProperty("RecordPerPage",pageSize+"");
        request.addProperty("PageNumber",pageNumber+"");
        SoapRequest<ArrayList<FansTargetInfo>> soapRequest = new SoapRequest<ArrayList<FansTargetInfo>>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/getFanTargetList",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /*
    获取游戏比赛的详情结果
     */
    public void getGameExecDetail(String userName,String password,String gameExecID,SoapRequest.RequestListener<GameExecDetail> requestListener){
        // Fetches one game execution by GameExecID with the user's credentials; the listener
        // receives a single GameExecDetail, not a list.
        SoapObject request = new SoapObject("http://tempuri.org/","getGameExecDetail");
        request.addProperty("UserName",userName);
        request.addProperty("Password",password);
        request.addProperty("GameExecID",gameExecID);
        SoapRequest<GameExecDetail> soapRequest = new SoapRequest<GameExecDetail>("https://service.example/webService/game.asmx",
                "http://tempuri.org/getGameExecDetail",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /*
    获取用户有关比赛记录列表
     */
    public void getGameExecList(String userId,int pageSize,int pageNumber,SoapRequest.RequestListener<ArrayList<GameExecItem>> requestListener){
        // Identifies the user by ID under strUserID, with no password.
        SoapObject request = new SoapObject("http://tempuri.org/","getGameExecList");
        request.addProperty("strUserID",userId);
        // pageSize and pageNumber are added as int values here, not turned into text as in the
        // other paging calls.
        request.addProperty("RecordPerPage",pageSize);
        request.addProperty("PageNumber",pageNumber);
        SoapRequest<ArrayList<GameExecItem>> soapRequest = new SoapRequest<ArrayList<GameExecItem>>("https://service.example/webService/game.asmx",
                "http://tempuri.org/getGameExecList",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 获取分数的名次
     * @param standardGameId
     * @param scoreValue
     * @param requestListener
     */
    public void getScorePosition(String standardGameId,String scoreValue,SoapRequest.RequestListener<String> requestListener){
        // Needs no credentials; the listener receives the position as a String, so any numeric
        // parsing is left to the caller.
        SoapObject request = new SoapObject("http://tempuri.org/","getScorePosition");
        request.addProperty("StandardGameID",standardGameId);
        // The score is sent under the Speed key, the same key saveGameExec uses, and it stays a
        // String, so the caller decides its format.
        request.addProperty("Speed",scoreValue);
        SoapRequest<String> soapRequest = new SoapRequest<String>("https://service.example/webService/game.asmx",
                "http://tempuri.org/getScorePosition",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 获取今日最热游戏列表
     * @param standardGameID
     * @param scopeType
     * @param scope
     * @param topN
     * @param requestListener
     */
    public void getTodayTopNHotGameExec(String standardGameID,String scopeType,String scope,int topN,SoapRequest.RequestListener<ArrayList<GameRecordToday>> requestListener){
        // Same four inputs and conversion as getTopNRecord and getTopNHeroToday, aimed at the
        // getTodayTopNHotGameExec operation.
        SoapObject request = new SoapObject("http://tempuri.org/","getTodayTopNHotGameExec");
        request.addProperty("StandardGameID",standardGameID);
        request.addProperty("ScopeType",scopeType);
        request.addProperty("Scope",scope);
        request.addProperty("TopN",""+topN);
        SoapRequest<ArrayList<GameRecordToday>> soapRequest = new SoapRequest<ArrayList<GameRecordToday>>("https://service.example/webService/game.asmx",
                "http://tempuri.org/getTodayTopNHotGameExec",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 评论游戏
     * @param username
     * @param password
     * @param gameExectId
     * @param comment
     * @param listener
     */
    public void commentGameExec(String username,String password,String gameExectId,String comment,SoapRequest.RequestListener<String> listener){
        // Posts a comment to the game endpoint as the authenticated user; the reply arrives as a
        // plain String.
        SoapObject request = new SoapObject("http://tempuri.org/","commentGameExec");
        request.addProperty("UserName",username);
        request.addProperty("Password",password);
        request.addProperty("GameExecID",gameExectId);
        // The comment text is sent as given, with no length or empty-string check here.
        request.addProperty("Comment",comment);
        SoapRequest<String> soapRequest = new SoapRequest<String>("https://service.example/webService/game.asmx",
                "http://tempuri.org/commentGameExec",request,listener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 获取游戏的评论列表
     * @param strGameExecId
     * @param pageSize
     * @param pageNumber
     * @param listener
     */
    public void getGameExecComments(String strGameExecId,int pageSize,int pageNumber,SoapRequest.RequestListener<ArrayList<CommentListItem>> listener){
        // Needs no credentials; comments are paged with the same RecordPerPage and PageNumber keys
        // as the other list calls, sent as decimal text.
        SoapObject request = new SoapObject("http://tempuri.org/","getGameExecComments");
        request.addProperty("GameExecID",strGameExecId);
        request.addProperty("RecordPerPage",pageSize+"");
        request.addProperty("PageNumber",pageNumber+"");
        SoapRequest<ArrayList<CommentListItem>> soapRequest = new SoapRequest<ArrayList<CommentListItem>>("https://service.example/webService/game.asmx",
                "http://tempuri.org/getGameExecComments",request,listener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 更新游戏
     * @param strUserName
     * @param strPassword
     * @param strGameExecId
     * @param strTitle
     * @param strMemoryContent
     * @param listener
     */
    public void updateGameExec(String strUserName, String strPassword, String strGameExecId,
                               String strTitle, String strMemoryContent, SoapRequest.RequestListener<String> listener) {

        // Sends both a new title and new memory content for the execution named by GameExecID;
        // both keys are always included in the request.
        SoapObject request = new SoapObject("http://tempuri.org/","updateGameExec");
        request.addProperty("UserName",strUserName);
        request.addProperty("Password",strPassword);
        request.addProperty("GameExecID",strGameExecId);
        request.addProperty("Title",strTitle);
        request.addProperty("MemoryContent",strMemoryContent);
        SoapRequest<String> soapRequest = new SoapRequest<String>("https://service.example/webService/game.asmx",
                "http://tempuri.org/updateGameExec",request,listener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 添加到收藏
     * @param username
     * @param password
     * @param gameExecId
     * @param listener
     */
    public void addCollection(String username,String password,String gameExecId,SoapRequest.RequestListener<String> listener){
        // Although the saved item is a game execution, collections go to the usermanager endpoint,
        // not the game one.
        SoapObject request = new SoapObject("http://tempuri.org/","addCollection");
        request.addProperty("UserName",username);
        request.addProperty("Password",password);
        request.addProperty("GameExecID",gameExecId);
        SoapRequest<String> soapRequest = new SoapRequest<String>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/addCollection",request,listener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

    /**
     * 获取收藏列表
     * @param userName
     * @param password
     * @param pageSize
     * @param pageNumber
     * @param requestListener
     */
    public void getCollectionList(String userName,String password,int pageSize,int pageNumber,SoapRequest.RequestListener<List<CollectEntity>> requestListener){
        // Paged and authenticated like getFansList, with the page size added before the page
        // number.
        SoapObject request = new SoapObject("http://tempuri.org/","getCollectionList");
        request.addProperty("UserName",userName);
        request.addProperty("Password",password);
        request.addProperty("RecordPerPage",pageSize+"");
        request.addProperty("PageNumber",pageNumber+"");
        // The only method whose result is typed as List rather than ArrayList, so callers get a
        // List of CollectEntity.
        SoapRequest<List<CollectEntity>> soapRequest = new SoapRequest<List<CollectEntity>>("https://www.service.example/webService/usermanager.asmx",
                "http://tempuri.org/getCollectionList",request,requestListener);
        RequestQueueHolder.getRequestQueue(context).add(soapRequest);
    }

}
