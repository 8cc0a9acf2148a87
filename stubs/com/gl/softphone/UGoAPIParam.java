// Stand-in for the UGo VoIP/live SDK (com.gl.softphone), not served by any registry: the parameter and statistics
// structures handed to and filled by the native engine (fields the app sets or reads).
package com.gl.softphone;

public class UGoAPIParam {

    public static class CallDialPara {
        public String uid;
        public String phone;
        public int mode;
    }

    public static class EnvConfig {
        public int routingState;
        public int networktype;
    }

    public static class ImPbPara {
        public int pb_length;
        public byte[] pb_buf;
    }

    public static class LiveEnterroomPara {
        public int dsid;
        public String rid;
        public int netmode;
        public int create_flag;
        public String live_cfg;
        public int enter_key;
    }

    public static class LiveGetKeyPara {
        public String uid;
        public int operate;
        public int platform;
    }

    public static class LiveManagePara {
        public String manage_info;
        public int manage_num;
    }

    public static class LogTracePara {
        public int level;
        public String path;
        public int tracelevel;
    }

    public static class MediaConfig {
        public int ucFecEnable;
    }

    public static class MediaFilePlayPara {
        public int mode;
        public byte[] audioData;
        public int data_size;
        public String filepath;
        public int iFileFormat;
        public int iDirect;
        public int iLoop;
    }

    public static class SmallVideoInfo {
        public int loop;
        public String cfg;
    }

    public static class TcpConfig {
        public boolean tcp_enabled;
    }

    public static class UGoConfig {
        public boolean rc4_enabled;
        public boolean video_enabled;
        public boolean pb_enabled;
        public int platform;
        public String brand;
        public String phone;
        public String uid;
    }

    public static class VideoFrame {
        public int[] pBuf;
        public int width;
        public int height;
    }

    public static class VideoPara {
        public int camera_rotate;
        public int video_complexity;
        public int auto_add_ssrc;
        public int video_extcamera;
        public int camera_idx;
    }

    public static class VideoSurfaceView {
        public android.view.SurfaceView surfaceview;
        public int surfaceWidht;
        public int surfaceHeight;
    }

    public static class EmodelValue {
        public EmodelInfo emodel_mos = new EmodelInfo();
        public EmodelInfo emodel_ppl = new EmodelInfo();
        public EmodelInfo stats_delay = new EmodelInfo();
        public EmodelInfo stats_jitter = new EmodelInfo();
        public StatsInfo stats_info = new StatsInfo();
        public UgoCallInfo call_report = new UgoCallInfo();
        public EmodelInfo real_ppl = new EmodelInfo();
        public ErrReportSeatsNumber err_seats = new ErrReportSeatsNumber();
        public EmodelInfo codec_rate_bps = new EmodelInfo();
        public CandRtppInfo cand_rtpp_info = new CandRtppInfo();
        public IceInfo ice_info = new IceInfo();
        public EvtStatsInfo evt_stats_info = new EvtStatsInfo();
        public QosDeltaInfo qos_delta_info = new QosDeltaInfo();
        public QosSinglepass qos_singlepass_info = new QosSinglepass();
        public RemoteQos remote_qos = new RemoteQos();
        public Object video_qos;
        public Object[] mutivideoQos;
        public EmodelInfo playout_delta = new EmodelInfo();
        public EmodelInfo playout_cost = new EmodelInfo();
        public EmodelInfo record_delta = new EmodelInfo();
        public EmodelInfo record_cost = new EmodelInfo();
        public ThreadMonitorInfo thread_monitor = new ThreadMonitorInfo();
    }

    public static class VideoInfo {
    }

    public static class UgoCallInfo {
    }

    public static class ThreadMonitorInfo {
    }

    public static class StatsInfo {
    }

    public static class Stateinfo {
    }

    public static class RemoteQos {
    }

    public static class QosSinglepass {
    }

    public static class QosDeltaInfo {
    }

    public static class MediaFileRecordPara {
    }

    public static class IceInfo {
    }

    public static class EvtStatsInfo {
    }

    public static class ErrReportSeatsNumber {
    }

    public static class CandRtppInfo {
    }

    public static class CameraOpenPara {
    }

    public static class PushCallPara {
    }

    public static class AudioInfo {
    }

    public static class EmodelInfo {
    }
}
