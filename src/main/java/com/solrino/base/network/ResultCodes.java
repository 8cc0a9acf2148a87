/*
 * Declares named int codes, most with a short note on the situation each stands for; there are no
 * methods, so matching them against a returned code happens in callers. Each name is built from
 * its own value, and declarations are not sorted by value; values run from 1 up to 2000059. The
 * final fields are compile-time constants that the compiler copies into callers, so changing a
 * value needs those callers rebuilt too. Some values appear under two names, such as 1013 for
 * CODE_1013 and CODE_1013_B, and two equal constants cannot both be case labels in one switch.
 */
package com.solrino.base.network;

/**
 * Holds only static fields; nothing here needs an instance.
 */
public class ResultCodes {
    public static final int CODE_5216 = 5216;//用户资产对账中
    public static final int CODE_1492 = 1492;//切换直播间时进房时限过短

    /**
     * No note is given; 4027, 4028 and 4029 form a run of consecutive values declared apart from
     * each other.
     */
    public static final int CODE_4027 = 4027;
    /**
     * 进房时限过短
     */
    public static final int CODE_1494 = 1494;
    public static final int CODE_4028 = 4028;

    /**
     * 在黑名单中
     */
    public static final int CODE_1023 = 1023;
    public static final int CODE_4029 = 4029;

    /**
     * Same value as the fallback code ErrorCodeResolver returns for an unrecognised throwable, so
     * a 10000 from toErrorCode equals this constant.
     */
    public static final int CODE_10000 = 10000;
    /**
     * 其它设备登录强制下线
     */
    public static final int CODE_5001 = 5001;
    /**
     * 非法的 token
     */
    public static final int CODE_1504 = 1504;
    /**
     * 进房时限过短
     */
    public static final int CODE_5201 = 5201;

    /**
     * 购买商品错误
     */
    public static final int CODE_1510 = 1510;
    /**
     * 互动房接口返回的
     * 因ip不匹配刷新token
     */
    public static final int CODE_5402 = 5402;

    // 错误的请求体,请求参数字段存在问题
    public static final int CODE_2115 = 2115;
    //访问受限，ip受限
    public static final int CODE_300003 = 300003;
    //ip归属地与登录时不匹配
    public static final int CODE_2000059 = 2000059;
    //ip在封禁时间内，拒绝请求
    public static final int CODE_200003 = 200003;
    //达到发起好友申请的上限
    public static final int CODE_5007 = 5007;

    //拉去回放阻止拉取
    public static final int CODE_200081 = 200081;

    public static final int CODE_5010 = 5010;

    /**
     * 互动房接口返回的
     * 您未获得该空间使用权限
     */
    public static final int CODE_1313 = 1313;
    //白名单用户抽奖限制
    public static final int CODE_61 = 61;
    /**
     * 互动房接口返回的
     * 锁空间
     */
    public static final int CODE_1314 = 1314;
    //开启语聊房私密语音 代表用户已被禁止
    public static final int CODE_600016 = 600016;

    /**
     * 互动房接口返回的
     * 锁麦
     */
    public static final int CODE_1315 = 1315;

    //语聊房主播接受PK 被房主禁麦
    public static final int CODE_5309 = 5309;

    /**
     * 互动房接口返回的
     * 创建的空间数量达到限制
     */
    public static final int CODE_1320 = 1320;

    /**
     * 余额不足
     */
    public static final int CODE_5316 = 5316;

    /**
     * 互动房接口返回的
     * 加入的空间数量达到限制
     */
    public static final int CODE_1322 = 1322;

    /**
     * 六合彩玩法不存在
     */
    public static final int CODE_6013 = 6013;

    /**
     * 互动房接口返回的
     * 创建的空间数量达到限制
     */
    public static final int CODE_1323 = 1323;

    /**
     * 六合彩不在投注时间
     */
    public static final int CODE_6014 = 6014;

    /**
     * 先进先出策略,进房时限内还是回到主页面
     */
    public static final int CODE_4002 = 4002;
    /**
     * 六合彩靓号不可出售
     */
    public static final int CODE_6015 = 6015;


    /**
     * 无效密码
     */
    public static final int CODE_2131 = 2131;
    /**
     * 六合彩未开盘
     */
    public static final int CODE_6026 = 6026;

    /**
     * 优惠券不存在或者已经被使用
     */
    public static final int CODE_1400001 = 1400001;
    /**
     * 存在相同的支付
     */
    public static final int CODE_71035 = 71035;
    //用户未修改密码，不能登录app
    public static final int CODE_1031 = 1031;
    //验证码非法、验证码错误
    public static final int CODE_4012 = 4012;
    //获取验证码失败
    public static final int CODE_1002 = 1002;
    //更新手机号失败
    public static final int CODE_8020 = 8020;
    //获取验证码次数超限
    public static final int CODE_1003 = 1003;
    //更新渠道失败
    public static final int CODE_8024 = 8024;
    //未传手机号
    public static final int CODE_1001 = 1001;
    //更新手机号回调失败
    public static final int CODE_8022 = 8022;
    //手机号绑定太频繁
    public static final int CODE_1011 = 1011;
    //更新登录密码失败
    public static final int CODE_8021 = 8021;
    //账户被冻结
    public static final int CODE_127 = 127;

    /**
     * The one value in the 8020 to 8024 run without a note.
     */
    public static final int CODE_8023 = 8023;

    //用户修改手机号，此手机号已被修改
    public static final int CODE_84046 = 84046;
    //判单用户是否可登录，用户无效状态
    public static final int CODE_4040 = 4040;


    /**
     * Not final, unlike most fields here, so it is no compile-time constant: it cannot be a switch
     * case label, and any code can assign it, changing the value every reader sees.
     */
    public static int CODE_1 = 1;
    public static final int CODE_1201 = 1201;
    /**
     * 用户未绑定uid与chatAppId
     */
    public static final int CODE_8005 = 8005;

    /**
     * Not final either, with the same limits as CODE_1.
     */
    public static int CODE_2 = 2;


    /**
     * Also not final, so the same limits apply as for CODE_1 and CODE_2.
     */
    public static int CODE_3 = 3;

    /**
     * 未获取到城市频道编号
     */
    public static final int CODE_200101 = 200101;

    /**
     * 背包里道具数量不足
     */
    public static final int CODE_1103 = 1103;

    //账号已被绑定
    public static final int CODE_138 = 138;
    //不支持微信v0版本
    public static final int CODE_6105 = 6105;
    //用户已经绑定过微信号
    //我的——>点击其他登录方式
    public static final int CODE_10 = 10;
    //微信号已绑定
    //我的——>微信登录
    public static final int CODE_139 = 139;
    //利润不足
    public static final int CODE_7456 = 7456;
    //微信号已绑定
    //设置——>微信号——>点击微信号
    public static final int CODE_11 = 11;
    //使用官方包不能授权微信号
    public static final int CODE_150 = 150;
    //利润不足
    public static final int CODE_1125 = 1125;
    //微信号未绑定
    public static final int CODE_12 = 12;
    //兑换主播不存在
    public static final int CODE_1000 = 1000;
    //该号码已绑定其他微信号
    public static final int CODE_13 = 13;
    //一键授权MID为空
    public static final int CODE_1013_B = 1013;
    //微信号未绑定
    public static final int CODE_14 = 14;
    //不支持老版本使用微信登录
    public static final int CODE_1035 = 1035;
    //设置——>微信号——>点击换绑
    public static final int CODE_20 = 20;
    //不支持老版本使用微信更换绑定
    public static final int CODE_1036 = 1036;
    //设置——>微信号——>点击换绑
    public static final int CODE_21 = 21;
    //绑定手机号之前必须绑定微信
    public static final int CODE_1410 = 1410;
    //未绑定微信号
    public static final int CODE_1021 = 1021;
    //微信号绑定太频繁
    public static final int CODE_1411 = 1411;
    // 校验验证码
    public static final int CODE_1022 = 1022;
    //微信授权 code 非法
    public static final int CODE_1412 = 1412;
    //微信绑定回调失败
    public static final int CODE_1025 = 1025;
    //你已经授权了一个微信号
    public static final int CODE_1413 = 1413;
    //错误的请求体,请求参数字段存在问题
    public static final int CODE_1013 = 1013;

    //设备不可信
    public static final int CODE_79016 = 79016;
    //说明：客户端注册前必须先调用融合风控接口，重试，前端上报设备信息, 客户端重试3次要获取token后才注册
    public static final int CODE_200 = 200;
    /**
     * No note is given; it shares the 84000 range with CODE_84046 above.
     */
    public static final int CODE_84063 = 84063;
    /**
     * 互动游戏禁止语音/礼物造成"倒绑"
     */
    public static final int CODE_5905 = 5905;
    //互动房返回锁定分组，禁止pk
    public static final int CODE_2000037 = 2000037;

    /**
     * 用户被拉黑
     */
    public static final int CODE_5405 = 5405;

    /**
     * 获取相册权限
     */
    public static final int CODE_5947 = 5947;

    /**
     * 返回自己
     */
    public static final int CODE_5504 = 5504;

    /**
     * 5947 to 5950 are consecutive values; only 5947 has a note.
     */
    public static final int CODE_5948 = 5948;

    /**
     * Declared between 5504 and 5510 with no note of its own.
     */
    public static final int CODE_5509 = 5509;

    public static final int CODE_5949 = 5949;

    /**
     * 禁聊
     */
    public static final int CODE_5510 = 5510;

    public static final int CODE_5950 = 5950;

    /**
     * 密聊未开启
     */
    public static final int CODE_5421 = 5421;

    /**
     * 密聊达到上限
     */
    public static final int CODE_1308 = 1308;

    /**
     * 开启语聊房私密语音 代表用户已被禁止
     */
    public static final int CODE_5419 = 5419;

    /*用户已被手动下架*/
    public static final int CODE_200133 = 200133;

    /**
     * 5431 and 5432 are declared in alternation with 200133 and 200134 and carry no notes.
     */
    public static final int CODE_5431 = 5431;

    /*用户预约人数已满*/
    public static final int CODE_200134 = 200134;

    public static final int CODE_5432 = 5432;

    /**
     * 已拥有聚划算商品
     */
    public static final int CODE_1471 = 1471;


    /**
     * 2026 and 2027 form an unnoted pair, declared on either side of CODE_82008.
     */
    public static final int CODE_2026 = 2026;

    //头像或昵称违法
    public static final int CODE_82008 = 82008;

    public static final int CODE_2027 = 2027;

    /**
     * 邀请码为空
     */
    public static final int CODE_1491 = 1491;


}
