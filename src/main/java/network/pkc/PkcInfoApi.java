package network.pkc;

import pkcdata.PkcInfoResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 *   pkc/info 接口Api
 */
public interface PkcInfoApi {


    /**
     * 获取Pkc信息
     * @param pageFrom  请求来源页面
     * @return call
     */
    @GET("pkc/info")
    Call<PkcInfoResponse> getPkcInfo(@Header("request-page") String pageFrom);

}
