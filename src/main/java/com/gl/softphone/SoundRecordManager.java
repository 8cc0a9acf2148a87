/*
 * Records mono 16-bit PCM at 48 kHz from the microphone and encodes it to AAC with MediaCodec.
 * Each frame is written to a file behind a 7-byte ADTS header. A single shared instance is driven
 * by start, restart, pause and stop calls; start and restart open the file, set up native effects
 * and the AudioRecord, and launch a worker thread. The worker loops while the volatile isRecording
 * flag is true: it reads 10 ms chunks, sends them through native FxProc when getFxStatus() returns
 * 1, encodes them, and reports a volume value to the listener. Stop clears the flag, joins the
 * worker, then releases the recorder, codec, native effects and streams.
 */
package com.gl.softphone;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.log.AppLogger;

import com.solrino.base.utils.store.StoragePathsKt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class SoundRecordManager {

    private static final String TAG = "SoundRecordManager";
    private MediaCodec mediaEncode; //编码器
    private ByteBuffer[] encodeInputBuffers;
    private ByteBuffer[] encodeOutputBuffers;
    private MediaCodec.BufferInfo encodeBufferInfo;
    /**
     * A direct buffer, so native FxProc can address its memory; 1920 bytes holds the 960-byte
     * chunk in mAudioData.
     */
    private ByteBuffer directBuffer =ByteBuffer.allocateDirect(1920);

    /**
     * Last effect type chosen through pub_changeFxType; each start and restart reapplies it.
     */
    private int mFXtype=0; //类型
    private float mfVol=0; //最大音量
    private int mRecorderBufferSize;
    private byte[] mAudioData;
    /**
     * Replaced with a new array for every encoded frame and holds the ADTS header plus the AAC
     * payload.
     */
    private byte[] AACAudio = {};
    private AudioRecord mAudioRecord;

    private RecordListener mRecordListener;

    private SoundRecordManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that single creation thread-safe.
     */
    private static class SingletonStaticInternalClass {
        private static final SoundRecordManager instance = new SoundRecordManager();

        static SoundRecordManager get() {
            return instance;
        }
    }

    public static SoundRecordManager getInstance() {
        return SingletonStaticInternalClass.get();
    }

    public synchronized float pub_getRecVolume()
    {
        // Treats the native peak as decibels and turns it into linear amplitude scaled by
        // 32768/100. For example, 0 dB gives 327.68 and -20 dB gives 32.768.
        return (float)Math.pow(10,getPeakVolume()/20)*32768/100;
    }

    FileOutputStream mFos=null;
    BufferedOutputStream mBos=null;
    String mFilePath="";

    static {  System.loadLibrary("weiboffmpeg");
        System.loadLibrary("Uvo");
    }
    /**
     * Written by caller threads and polled by the worker loop; volatile makes a stop visible to
     * the worker.
     */
    private volatile boolean isRecording=false;
    private boolean isRecordingPause=false;
    private Thread mWorker;


    String MIME_TYPE= "audio/mp4a-latm";
    int KEY_CHANNEL_COUNT=1;

    int KEY_SAMPLE_RATE=48000;
    int KEY_BIT_RATE=64000;

    int KEY_AAC_PROFILE= MediaCodecInfo.CodecProfileLevel.AACObjectLC;
    /**
     * MediaCodec timeouts are in microseconds, so this is a 10 ms wait for an input buffer.
     */
    int WAIT_TIME=10000;
    /**
     * 48000 / 100 = 480 samples, which is 10 ms per chunk.
     */
    int KEY_SAMPLE_PER_CHANNEL=KEY_SAMPLE_RATE/100;
    int AUDIO_FORMAT= AudioFormat.ENCODING_PCM_16BIT;
    int CHANNEL_MODE= AudioFormat.CHANNEL_IN_MONO;

    /**
     * Used as the encoder's maximum input size and must cover one chunk: 480 samples × 1 channel ×
     * 2 bytes = 960 bytes.
     */
    int BUFFFER_SIZE=2048;

    native int FxProc(ByteBuffer pbAudio, int nENS, int nSamplePerChannel, int mEnsChannel, int mEnsSampleRate);

    public static void loadLib()
    {
        // Also loads usxlog; System.loadLibrary ignores a repeat load of a library already loaded
        // by this class loader.
        System.loadLibrary("usxlog");
        System.loadLibrary("weiboffmpeg");
        System.loadLibrary("Uvo");
    }

    /**
     * Start encoder
     */
    private void initMediaCode()
    {

        MediaFormat format= MediaFormat.createAudioFormat(MIME_TYPE,KEY_SAMPLE_RATE,KEY_CHANNEL_COUNT);
        format.setInteger(MediaFormat.KEY_BIT_RATE, KEY_BIT_RATE);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, KEY_CHANNEL_COUNT);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, CHANNEL_MODE);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE,KEY_AAC_PROFILE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE,	BUFFFER_SIZE);
        try {
            // On any failure the half-built codec is released and mediaEncode is left null, which
            // RecAndEncode checks before looping.
            mediaEncode= MediaCodec.createEncoderByType(MIME_TYPE);
            mediaEncode.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaEncode.start();

            // These arrays are fetched once after start and indexed by the buffer indices the
            // dequeue calls return.
            encodeInputBuffers = mediaEncode.getInputBuffers();
            encodeOutputBuffers = mediaEncode.getOutputBuffers();
            encodeBufferInfo = new MediaCodec.BufferInfo();

        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.common(TAG,"encoder init failed: " + e);
            if (mediaEncode != null)
            {
                mediaEncode.release();
                mediaEncode = null;
            }
        }
    }

    static int runRecAndEncode(SoundRecordManager arg)
    {
        return arg.RecAndEncode();
    }

    /**
     * 音频录制，压缩
     * @return  0
     */
    private int RecAndEncode()
    {
        // The encoder is created on the worker thread at every start or restart and released in
        // pub_stopRecAndEncode.
        initMediaCode();
        if (mediaEncode == null)
        {
            return 0;
        }
        try {
            while(isRecording)
            {
                // Blocks until a full 960-byte chunk is read or the call returns an error code.
                int readSize = mAudioRecord.read(mAudioData, 0, mAudioData.length);
                if(AudioRecord.ERROR_INVALID_OPERATION!=readSize)
                {
                    // Effect path: the chunk is copied into the direct buffer, FxProc is run on
                    // it, and the first readSize bytes are then copied back out and encoded.
                    if(1==getFxStatus())
                    {
                        directBuffer.clear();
                        directBuffer.put(mAudioData);
                        directBuffer.rewind();

                        FxProc(directBuffer, readSize,KEY_SAMPLE_PER_CHANNEL, KEY_CHANNEL_COUNT, KEY_SAMPLE_RATE);
                        byte[] temp = new byte[readSize];
                        directBuffer.get(temp);
                        AudioFormatPCMtoAAC(temp);
                    }
                    else
                    {
                        AudioFormatPCMtoAAC(mAudioData);
                    }

                    //返回录制音量大小
                    if (mRecordListener != null) {
                        // Maps the scaled level onto 50 plus half of it divided by 100. For
                        // example, 327.68 gives 213.84 and 32.768 gives about 66.38.
                        float volume = (pub_getRecVolume()/100)*50+50;
                        mRecordListener.onRecording(volume);
                    }


                }
            }

        }
        catch (Exception e) {
            // Any exception ends the loop and the worker returns 0.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 转换数据格式
     */
    private void AudioFormatPCMtoAAC(byte[] recPcmAudio)
    { // 编码过程
        int inputIndex;

        // Waits up to WAIT_TIME for a free input buffer; if none frees up in that time, this chunk
        // is not queued.
        inputIndex = mediaEncode.dequeueInputBuffer(WAIT_TIME);
        if (inputIndex >= 0) {
            ByteBuffer inputBuffer = encodeInputBuffers[inputIndex];
            inputBuffer.clear();
            inputBuffer.limit(recPcmAudio.length);
            inputBuffer.put(recPcmAudio);
            // Queued with presentation time 0 and no flags; the ADTS output carries no timestamps.
            mediaEncode.queueInputBuffer(inputIndex, 0, recPcmAudio.length, 0, 0);
        }

            // Drains every output frame ready now with a zero timeout; the loop ends on the first
            // negative index.
            int outputIndex = mediaEncode.dequeueOutputBuffer(encodeBufferInfo, 0);
            while (outputIndex >= 0) {
                // The codec-config buffer is skipped because each ADTS header already carries
                // profile, rate and channel settings.
                if ((encodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    mediaEncode.releaseOutputBuffer(outputIndex, false);
                    outputIndex = mediaEncode.dequeueOutputBuffer(encodeBufferInfo, 0);
                    continue;
                }
                int outBitsSize = encodeBufferInfo.size;
                // For example, a 300-byte AAC frame becomes a 307-byte packet.
                int outPacketSize = outBitsSize + 7; // 7 is ADTS size
                ByteBuffer outputBuffer = encodeOutputBuffers[outputIndex];
                outputBuffer.position(encodeBufferInfo.offset);
                outputBuffer.limit(encodeBufferInfo.offset + outBitsSize);

                AACAudio = new byte[outPacketSize];
                //AAC ADTS头
                addADTStoPacket(AACAudio, outPacketSize);
                //AAC ADTS
                outputBuffer.get(AACAudio, 7, outBitsSize);
                // Restores the position before the buffer is handed back to the codec.
                outputBuffer.position(encodeBufferInfo.offset);

                //保存AAC到文件
                try
                {
                    // A failed write is only printed, and encoding goes on with the next frame.
                    mBos.write(AACAudio, 0, AACAudio.length);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                mediaEncode.releaseOutputBuffer(outputIndex, false);
                outputIndex = mediaEncode.dequeueOutputBuffer(encodeBufferInfo, 0);
            }
        }


    /**
     * Add ADTS header at the beginning of each and every AAC packet.
     * This is needed as MediaCodec encoder generates a packet of raw
     * AAC data.
     * Note the packetLen must count in the ADTS header itself.
     */
    private void addADTStoPacket(byte[] packet, int packetLen) {
        int profile = 2;  //AAC LC
        int freqIdx = 3; //48KHz
        int chanCfg = 1;  //mono
        // Bytes 0–1 hold the 12-bit sync word 0xFFF followed by MPEG-4, layer 0, no CRC.
        packet[0] = (byte)0xFF;
        packet[1] = (byte)0xF1;
        // The profile is stored minus one. The 13-bit frame length spans bytes 3–5, so packetLen
        // must stay below 8192. For packetLen 307 the bytes are 0x4C, 0x40, 0x26, 0x7F.
        packet[2] = (byte)(((profile-1)<<6) + (freqIdx<<2) +(chanCfg>>2));
        packet[3] = (byte)(((chanCfg&3)<<6) + (packetLen>>11));
        packet[4] = (byte)((packetLen&0x7FF) >> 3);
        packet[5] = (byte)(((packetLen&7)<<5) + 0x1F);
        // The 0x1F bits in byte 5 and the top of this byte set buffer fullness to 0x7FF; the low
        // two bits mean one raw data block per frame.
        packet[6] = (byte)0xFC;
    }


    /**
     * 创建一个文件
     *
     * @param fileName 文件名字
     * @return  File
     */
    private File createFile(String fileName)
    {
        // Files go in an AudioRecord directory under the parent of the path ensureChildDir
        // returns.
        String rootDir = StoragePathsKt.ensureChildDir("").getParent();
        File destDir = new File(rootDir, "AudioRecord");
        if (!destDir.exists())
        {
            destDir.mkdirs();
        }
        String filePath = destDir.getAbsolutePath() + File.separator + fileName;
        File newFile = new File(filePath);
        // A failed create is only printed, and the File is returned anyway.
        if (!newFile.exists())
        {
            try {
                newFile.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return newFile;
    }


    private void pub_initRec()
    {
        //设置音频录入属性
        mRecorderBufferSize= AudioRecord.getMinBufferSize(KEY_SAMPLE_RATE,KEY_CHANNEL_COUNT,AUDIO_FORMAT)*2;
        mAudioData=new byte[KEY_SAMPLE_PER_CHANNEL*KEY_CHANNEL_COUNT*2];
        mAudioRecord=new AudioRecord(1, KEY_SAMPLE_RATE,KEY_CHANNEL_COUNT,AUDIO_FORMAT,mRecorderBufferSize);
    }


    //开始录音
    public void pub_startRecAndEncode(String mFilePath)
    {
        if (isRecording)
        {
            AppLogger.common(TAG,"already recording! return");
            return;
        }

        File fRecord=new File("//mnt//sdcard//AudioRecord//aac2.m4a");
        //指定path创建文件
        if(mFilePath.length()!=0)
        {
            // mFilePath must not be null. A non-empty path is stored in the field so
            // pub_restartRecAndEncode reuses the same file; an empty path selects aac.m4a via
            // createFile.
            this.mFilePath = mFilePath;
            File dir = new File(this.mFilePath);
            if(!dir.exists())
            {
                try
                {
                    dir.createNewFile();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            fRecord=dir;
        }
        else //使用默认文件名
        {
            fRecord=createFile("aac" + ".m4a");
        }

        try {
            // Opened without append, so an existing file is truncated; the 204800-byte buffer is
            // flushed on stop.
            mFos=new FileOutputStream(fRecord);
            mBos=new BufferedOutputStream(mFos,204800);

        }
        catch (IOException e)
        {
            e.printStackTrace();
            AppLogger.common(TAG,"open record file failed! return");
            return;
        }

        // The flag must be true before the worker starts, and the recorder must be started, or the
        // loop would exit at once or read nothing.
        isRecording=true;
        isRecordingPause=false;

        initFx();
        enableFx(1);
        AppLogger.common(TAG,"mFXtype: ------>" + mFXtype);
        changeFxType(mFXtype);

        pub_initRec();

        mAudioRecord.startRecording();

        mWorker = new TTread();
        mWorker.start();
    }


    /**
     * super.run() does nothing here, since a Thread subclass has no Runnable to run.
     */
    class TTread extends Thread{
        @Override
        public void run() {
            runRecAndEncode(SoundRecordManager.this);
            super.run();
        }
    }


    //恢复录音
    public void pub_restartRecAndEncode()
    {
        if (isRecording)
        {
            AppLogger.common(TAG,"already recording! return");
            return;
        }

        File fRecord=new File("//mnt//sdcard//AudioRecord//aac2.m4a");

        //指定path创建文件
        if(mFilePath.length()!=0)
        {
            File dir = new File(mFilePath);
            if(!dir.exists())
            {
                try
                {
                    dir.createNewFile();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            fRecord=dir;
        }
        else //使用默认文件名
        {
            fRecord=createFile("aac" + ".m4a");
        }

        try
        {
            // Opened in append mode. Each ADTS frame is self-contained, so frames recorded after a
            // pause extend the same playable stream.
            mFos=new FileOutputStream(fRecord,true);
            mBos=new BufferedOutputStream(mFos,204800);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            AppLogger.common(TAG,"open record file failed! return");
            return;
        }

        isRecording=true;
        isRecordingPause=false;

        initFx();
        enableFx(1);
        changeFxType(mFXtype);

        pub_initRec();

        mAudioRecord.startRecording();

        mWorker = new TTread();
        mWorker.start();
    }


    //暂停
    public void pub_pauseRecAndEncode()
    {
        // Pausing is a full stop; pub_restartRecAndEncode resumes by appending to the same file.
        pub_stopRecAndEncode();
    }

    //停止录音
    public void pub_stopRecAndEncode()
    {
        // A call while not recording does nothing, so repeated stops are ignored.
        if (!isRecording)
        {
            return;
        }

        enableFx(0);
        isRecording=false;
        // Joining is skipped when stop runs on the worker itself, since a thread joining itself
        // would wait forever. The join makes the loop finish before the recorder and codec it uses
        // are released.
        if (mWorker != null && mWorker != Thread.currentThread())
        {
            try {
                mWorker.join();
            }
            catch (InterruptedException e)
            {
                // Restores the interrupt flag and goes on releasing resources.
                Thread.currentThread().interrupt();
            }
            mWorker = null;
        }

        if (mAudioRecord != null)
        {
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }

        //停止编码器，并释放资源
        if(null!=mediaEncode)
        {
            mediaEncode.stop();
            mediaEncode.release();
            mediaEncode=null;
        }

        destroyFx();
        try
        {
            if(mBos!=null)
            {
                mBos.flush();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing mBos also closes mFos; the separate close below still runs and clears mFos
            // when mBos was null.
            if (mBos != null)
            {
                try {
                    mBos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    mBos=null;
                }
            }
        }

        try
        {
            if(mFos!=null)
                mFos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            mFos=null;
        }

    }

    native int initFx();
    native int enableFx(int nEnable);
    native float   getPeakVolume();

    native int  getFxStatus();
    /**
     * 设置音效
     *
     * @param nFxType (supported nFxType)
     * 	0:关闭
     * 	1:标准回声
     * 	2:教堂
     * 	3:山洞
     * 	4:原生态
     * 	5:KTV
     * 	6:包房
     * 	7:演唱会
     * 	8:迪斯科
     *  9:主播
     * 	10:哈哈镜
     * 	11:美妙电音
     * 	12:充满回声
     *
     * @return 0:success; other:failed
     */
    native int  changeFxType(int nFxType);
    native int   destroyFx();

    public synchronized int pub_changeFxType(int nFxType)
    {
        // Stores the type so the next start or restart reapplies it, and returns the native
        // result.
        mFXtype=nFxType;
        return changeFxType(nFxType);
    }

    public void setRecordListener(RecordListener recordListener) {
        // Called on the worker thread once per chunk, with the value computed in RecAndEncode.
        this.mRecordListener = recordListener;
    }

    public interface RecordListener {
        void onRecording(float volume);
    }
}
