// Stand-in for the UGo VoIP/live SDK (com.gl.softphone), not served by any registry: the parameter and statistics
// structures handed to and filled by the native engine (fields the app sets or reads).
package com.gl.softphone;

/**
 * Holds plain fields with no behaviour, and nothing in these classes fills them, so every number
 * reads 0 and every string null unless the app sets it. EmodelValue creates most of its
 * sub-records up front, but video_qos and mutivideoQos start null, so code reading them must check
 * for null first. VideoInfo, Stateinfo, MediaFileRecordPara, CameraOpenPara, PushCallPara and
 * AudioInfo have no fields here at all.
 */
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
        public VideoQosInfo video_qos;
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
        public int cmode, role, timer_stat, mgw, pt, sflag, video_call, err_sig_report, uc_errseat, reqack_cs, ctime;
        public String cu_result, sp_info;
    }

    public static class ThreadMonitorInfo {
        public int num;
        public String threadinfo;
    }

    public static class StatsInfo {
        public int net_good_report_cnt, net_poor_report_cnt, net_bad_report_cnt, packets_send, packets_receive, stats_rtcp_snd, stats_rtcp_rcv, packets_neteq_lost, packets_neteq_expected, packets_neteq_cng, packets_neteq_ext, packets_enc_active, packets_enc_ofec, packets_enc_total, packets_enc_first, packets_enc_last, audio_rec_first, audio_rec_last, net_fec_o, net_fec_i, neteq_random_lost, neteq_interval_lost, neteq_two_lost, neteq_three_lost, neteq_bad_lost, neteq_voice_acc, neteq_voice_exp;
        public double rtcp_rcv_interval_min, rtcp_rcv_interval_max, rtcp_rcv_interval_avg, neteq_lost_min_ratio, neteq_lost_max_ratio, neteq_lost_ave_ratio, neteq_dec_ave_vratio, jitter_neteq_min, jitter_neteq_max, jitter_neteq_ave, rtp_snd_bps_min, rtp_snd_bps_max, rtp_snd_bps_avg, rtp_rcv_bps_min, rtp_rcv_bps_max, rtp_rcv_bps_avg, targer_rate_bps_min, targer_rate_bps_max, targer_rate_bps_avg;
        public String uplink_singlepass_report_cnt, dnlink_singlepass_report_cnt, uplink_singlepass_resume_cnt, dnlink_singlepass_resume_cnt, replace_sockets, invalid_pt, changed_ssrc, outlier_ppl, outlier_jitter, outlier_rtt;
    }

    public static class Stateinfo {
    }

    public static class RemoteQos {
        public int re_ppl, re_jitter, re_dta_ppl, re_dta_jitter;
        public String o_re_ppl, o_re_jitter;
    }

    public static class QosSinglepass {
        public int qos_avg;
    }

    public static class QosDeltaInfo {
        public int ppl_delta, jitter_delta, delay_delta;
    }

    public static class MediaFileRecordPara {
    }

    public static class IceInfo {
        public int lo_nat, lo_type, ice_errcode, icestate, re_nat, re_type, nego_t, costms, rely_pin, rely_pin_rtt, upnp_state, upnp_errcode, ice_dura, switch_cnt, p2p_pin, p2p_pin_rtt, multi_send, unilateral_rtpp_pin_pre_aws, unilateral_rtpp_pin;
        public String stun_server, ice_socket_err;
    }

    public static class EvtStatsInfo {
        public int pcp_mcost, pcp_record, tcp_mcost, tcp_record, meg_mcost, meg_record, log_mcost, log_record, tmt_mcost, tmt_record;
    }

    public static class ErrReportSeatsNumber {
        public int audio_device, audio_process, network;
    }

    public static class CandRtppInfo {
        public int num;
        public String rtppinfo;
    }

    public static class CameraOpenPara {
    }

    public static class PushCallPara {
    }

    public static class AudioInfo {
    }

    public static class EmodelInfo {
        public double min, max, average, current;
    }

    /** The video call's quality figures (EmodelValue.video_qos). */
    public static class VideoQosInfo {
        public int capture_width, capture_height, first_send_seq, first_rec_seq, avg_psnr, min_psnr, max_psnr;
        public int avg_send_bitrate, min_send_bitrate, max_send_bitrate, avg_rec_bitrate, min_rec_bitrate, max_rec_bitrate;
        public int jb_clear_times, pli_rec_times, pli_send_times, avg_cpu, min_cpu, max_cpu;
        public long first_send_time_ms, first_rec_time_ms, first_dec_time_ms;
        public double percent_fps0to5, percent_fps5to10, percent_fps10tox;
    }
}
