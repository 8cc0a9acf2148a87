/*
 * A single shared instance takes and gives back Android audio focus for ringing, calls and voice
 * messages, and picks the output route: 0 earpiece, 1 loudspeaker, 2 wired headset, 3 bluetooth.
 * audioDeviceOccupy maps a reason to a stream type, requests focus, records the reason and stream,
 * and applies the routing policy for calls and voice messages; audioDeviceResume abandons focus.
 * updateAudioRoutingPolicy first asks for the bluetooth-connect permission, then
 * updateAudioRoutingPolicyStepTwo reads AudioManager state, stores current and last route and
 * reports the route to UGoManager. Headset-plug and bluetooth-headset broadcasts rerun the policy,
 * and the focus listener re-requests focus after a permanent loss.
 */
package org.webrtc.voiceengine;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.gl.softphone.UGoManager;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.permission.PermissionManager;
import com.solrino.permission.helper.AndroidTargetHelper;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class AudioDeviceManager extends BroadcastReceiver {

	/**
	 * Reason codes for audioDeviceOccupy; each one selects the stream type that focus is requested
	 * for.
	 */
	public final static int USE_FOR_CALL = 0;
	public final static int USE_FOR_RING = 1;
	public final static int USE_FOR_VOICE_MSG = 2;
	/**
	 * Reason that currently holds focus, or -1 when focus is not held (set in the constructor and
	 * in audioDeviceResume).
	 */
	private int currentOccupidfor;//store the ringing state or cause state 
	private static final String TAG = "AudioDeviceManager";
	private AudioManager mAudioManager = null;
	/**
	 * Route in use before the most recent change of route, -1 until one happens; onReceive reads
	 * it when a wired headset is unplugged.
	 */
	private int lastAudioRouting;
	private int currentAudioRouting;
	private boolean audioDeviceOccupid = false;
	private AudioRinger ringer = null;
	private Context mContext = null;
	private int currentStreamType = AudioManager.STREAM_MUSIC;
	/**
	 * Only a permanent loss changes state; transient losses, ducking and regained focus are just
	 * logged.
	 */
	private OnAudioFocusChangeListener mFocusChangeListener = new OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {

			case AudioManager.AUDIOFOCUS_LOSS:

				AppLogger.common(TAG, "Focus Loss AUDIOFOCUS_LOSS");
				if (audioDeviceOccupid) {
					// The flag is cleared first because audioDeviceOccupy, while it sees the flag
					// set, only compares stream types and would not request focus again.
					audioDeviceOccupid = false;
					audioDeviceOccupy(currentOccupidfor);
				}
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

				AppLogger.common(TAG, "Focus Loss AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

				AppLogger.common(TAG, "Focus Loss AUDIOFOCUS_LOSS_TRANSIENT");
				break;

			case AudioManager.AUDIOFOCUS_GAIN:
				AppLogger.common(TAG, "Focus aquaired");
				break;

			default:
				break;

			}

		}
	};

	/**
	 * Stream type used for USE_FOR_CALL, read from AudioDeviceParam.
	 */
	private int getConfigedStreamType() {
		int intStreamType = AudioDeviceParam.getInstance().getPlayStreamType();
		// the configured values 0 and 1 are swapped, any other value is used as is
		switch (intStreamType) {
		case 0:
			intStreamType = 1;
			break;
		case 1:
			intStreamType = 0;
			break;
		default:
			break;
		}
		return intStreamType;
	}

	private int getCurrentAudioRouting() {
		return currentAudioRouting;
	}

	/**
	 * Holder idiom: the instance is built on the first getInstance call, when the JVM initializes
	 * this nested class.
	 */
	private static class SingletonStaticInternalClass {
		private final static AudioDeviceManager instance = new AudioDeviceManager();

		static AudioDeviceManager getInstance() {
			return instance;
		}
	}

	public static AudioDeviceManager getInstance() {
		return SingletonStaticInternalClass.getInstance();
	}

	private int getLastAudioRouting() {
		return lastAudioRouting;
	}

	private Boolean isBluetoothHeadsetOn() {
		return AudioBluetooth.getInstance().isBlueToothHeadsetConnected();
	}

	// routing codes: 0 earpiece, 1 loudspeaker, 2 wired headset, 3 bluetooth
	private void saveAudioRoutingHistory(int routingNew) {
		String tag_last = "";
		String tag_now = "";

		// last changes only when the route really changes, so repeating a route keeps the older
		// history: routes 1, 1, 0 leave last = 1 and current = 0.
		if (currentAudioRouting != routingNew) {
			lastAudioRouting = currentAudioRouting;
		}

		currentAudioRouting = routingNew;

		switch (currentAudioRouting) {
		case 3:
			tag_now = "[Cur:BlueTooth]    ";
			break;
		case 0:
			tag_now = "[Cur:Eerpiece]     ";
			break;
		case 1:
			tag_now = "[Cur:LoudSpeaker]  ";
			break;
		case 2:
			tag_now = "[Cur:WiredHeadset] ";
			break;
		default:
			break;
		}

		switch (lastAudioRouting) {
		case 3:
			tag_last = "[Last:BlueTooth]";
			break;
		case 0:
			tag_last = "[Last:Eerpiece]";
			break;
		case 1:
			tag_last = "[Last:LoudSpeaker]";
			break;
		case 2:
			tag_last = "[Last:WiredHeadset]";
			break;
		default:
			break;
		}

		AppLogger.common("AudioDeviceManager", "AudioRoute: " + tag_now + tag_last);

	}

	/**
	 * Only call and voice-message focus changes the route; ringing leaves routing alone.
	 */
	private void setupAudioRouting(int reason) {
		switch (reason) 
		{
		case USE_FOR_VOICE_MSG:
		case USE_FOR_CALL:
			updateAudioRoutingPolicy(false);
			break;
		default:
			break;
		}
	}

	private Boolean tryRouteAudioToBluetoothHeadset() {
		return AudioBluetooth.getInstance().routeAudioToBluetooth();
	}

	/**
	 * If focus is already held for the same stream type this does nothing. For a different type it
	 * releases focus and calls itself, and the cleared flag makes the second pass request fresh
	 * focus; e.g. ringing on STREAM_RING followed by USE_FOR_CALL switches focus to the configured
	 * call stream.
	 */
	public void audioDeviceOccupy(final int reason) {
		int intStreamType = 0;
		switch (reason) {
		case USE_FOR_RING:
			intStreamType = AudioManager.STREAM_RING;
			break;
		case USE_FOR_CALL:
			intStreamType = getConfigedStreamType();
			break;
		case USE_FOR_VOICE_MSG:
			intStreamType = AudioManager.STREAM_VOICE_CALL;
			break;
		default:
			intStreamType = AudioManager.STREAM_MUSIC;
			break;
		}
		if (!audioDeviceOccupid) {
			int result = mAudioManager.requestAudioFocus(mFocusChangeListener,
					intStreamType,
					// Request permanent focus.
					AudioManager.AUDIOFOCUS_GAIN);
			// State and routing change only when focus is granted; on refusal the flag stays
			// false, so a later call tries again.
			if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
				AppLogger.common("AudioDeviceManager", "Focus Occupy " + Integer.toString(intStreamType));
				audioDeviceOccupid = true;
				currentStreamType = intStreamType;
				currentOccupidfor = reason;
				setupAudioRouting(reason);
			} else {
				AppLogger.common("AudioDeviceManager", "Focus request " + Integer.toString(intStreamType) + " error");
			}
		} else {
			if (currentStreamType != intStreamType) {
				AppLogger.common("AudioDeviceManager", "Focus change " + Integer.toString(currentStreamType) + " to "
						+ Integer.toString(intStreamType));
				audioDeviceResume();
				audioDeviceOccupy(reason);
			}
		}

	}

	/**
	 * Does nothing without focus. Bluetooth SCO is turned off only when the current route is 3.
	 * The route history is not reset here.
	 */
	public void audioDeviceResume() {
		if (audioDeviceOccupid) {
			AppLogger.common("AudioDeviceManager", "Focus release " + Integer.toString(currentStreamType));
			mAudioManager.abandonAudioFocus(mFocusChangeListener);
			audioDeviceOccupid = false;
			currentOccupidfor = -1;
			if (3 == getCurrentAudioRouting()) {
				AudioBluetooth.getInstance().disableBluetoothSCO();
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
			// The plug broadcast carries 1 for inserted and 0 for removed; a missing extra gives
			// -1 and falls to the default branch.
			int state = intent.getIntExtra("state", -1);
			switch (state) {
			// insert, reroute audio to wired headset
			case 1:
				updateAudioRoutingPolicy(false);
				AppLogger.common("AudioDeviceManager", "Headset is plugged, shut down louadspeak if need");
				break;
			// remove, reroute audio previous route
			case 0:
				// Speaker is forced back only when focus is held and the route before the headset
				// was the loudspeaker; e.g. speaker (1) then headset (2) leaves last = 1, so
				// unplugging returns to speaker.
				if ((true == audioDeviceOccupid)
						&& (1 == getLastAudioRouting())) {
					updateAudioRoutingPolicy(true);
				} else {
					updateAudioRoutingPolicy(false);
				}

				AppLogger.common("AudioDeviceManager", "Headset is unplugged");
				break;
			default:
				AppLogger.common("AudioDeviceManager", "I have no idea what the headset state is");
				break;
			}
		} else if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
			// Both connect and disconnect force the speaker policy: step two then picks bluetooth
			// while a headset is connected and the loudspeaker once it is gone.
			BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
			if (defaultAdapter == null) {
				AppLogger.common("AudioDeviceManager", "BluetoothAdapter is null");
				return;
			}
			// Without the BLUETOOTH permission the change is only logged and the route stays as it
			// is.
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
				int status = defaultAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
				if (status == BluetoothAdapter.STATE_DISCONNECTED) {
					AppLogger.common("AudioDeviceManager", "bluetooth headset disconnected");
					updateAudioRoutingPolicy(true);
				} else if (status == BluetoothAdapter.STATE_CONNECTED) {
					AppLogger.common("AudioDeviceManager", "bluetooth headset connected");
					updateAudioRoutingPolicy(true);
				}
			} else {
				AppLogger.common("AudioDeviceManager", "android.permission.BLUETOOTH permission denied");
			}
		}

		// Becoming-noisy is registered for but only logged.
		if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
			AppLogger.common("AudioDeviceManager", "BecomeNoisy Happen");
		}
	}

	public void raiseUpVolumeScaled() {
		// Changes the volume of the stream that focus was taken for, and does nothing while focus
		// is not held.
		if (audioDeviceOccupid && mAudioManager != null) {
			mAudioManager.adjustStreamVolume(currentStreamType, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			AppLogger.common("AudioDeviceManager", "Volume +");
		}
	}

	/**
	 * 来电时，开始响铃
	 */
	public void startRing(boolean bIsCall) {
		// true takes focus for ringing and starts the ringer unless it is already ringing; false
		// takes call focus, which also applies the routing policy.
		if (bIsCall) {
			audioDeviceOccupy(USE_FOR_RING);
			if (null != ringer && false == ringer.isRinging()) {
				ringer.ring(null, null);
			}
		} else {
			audioDeviceOccupy(USE_FOR_CALL);
		}
	}

	/**
	 * 来电停止，或者通话结束，停止响铃
	 */
	public void stopRing(boolean bIsCall) {
		// Focus is released on both paths; a non-call stop then calls UGoManager's pub_UGoStopFile
		// instead of touching the ringer.
		audioDeviceResume();
		if (bIsCall) {
			if (null != ringer && true == ringer.isRinging()) {
				ringer.stopRing();
			}
		} else {
			UGoManager.getInstance().pub_UGoStopFile();
		}
	}

	public void turnDownVolumeScaled() {
		if (audioDeviceOccupid && mAudioManager != null) {
			mAudioManager.adjustStreamVolume(currentStreamType, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			AppLogger.common("AudioDeviceManager", "Volume -");
		}
	}

	/**
	 * 改变播放设备的路由
	 */
	public void updateAudioRoutingPolicy(final boolean forceSpeaker) {
		// Same as the two-argument form with no listener.
		updateAudioRoutingPolicy(forceSpeaker, null);
	}

	/**
	 * 改变播放设备的路由
	 *
	 * @param forceSpeaker 是否强制转为扬声器模式
	 */
	public void updateAudioRoutingPolicy(final boolean forceSpeaker, final UpdateAudioRoutingPolicyListener listener) {

		// Routing runs in the permission callback, so it may happen after this method returns.
		// When not all permissions are granted the route is left unchanged and the listener gets
		// false.
		AndroidTargetHelper.requestBluetoothConnectPermission(mContext, new PermissionManager.CallBack() {
			@Override
			public void onGranted(boolean isAllGranted) {
				if (isAllGranted) {
					boolean isBluetoothSco = AudioDeviceManager.this.updateAudioRoutingPolicyStepTwo(forceSpeaker);
					if (listener != null) {
						listener.onUpdateCallBack(isBluetoothSco);
					}
				} else {
					if (listener != null) {
						listener.onUpdateCallBack(false);
					}
				}
			}
		});

	}


	/**
	 * Picks a route from the force flag, speakerphone, wired headset, bluetooth headset and SCO
	 * state, then records and reports it. It returns false only when a forced speaker meets a
	 * wired or bluetooth headset; every other path returns true.
	 */
	public boolean updateAudioRoutingPolicyStepTwo(final Boolean forceSpeakerOn) {
		int routing = 0;

		// The AudioManager is fetched again if it is still null.
		if (mAudioManager == null)
			mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

		boolean isBluetoothSco = true;

		boolean speakerPlayingOn = mAudioManager.isSpeakerphoneOn();
		boolean wiredHeadsetOn = mAudioManager.isWiredHeadsetOn();

		AppLogger.common("AudioDeviceManager", "forceSpeakerOn = " + forceSpeakerOn);
		AppLogger.common("AudioDeviceManager", "speakerPlayingOn = " + speakerPlayingOn);

		if (forceSpeakerOn) {
			// headset not force to un-plug

			if (wiredHeadsetOn) {
				// A forced speaker still gives way to a wired headset, so the route becomes 2.
				isBluetoothSco = false;
				AppLogger.common("AudioDeviceManager", "update_routing: try forceSpeakerOn fall back to wired headset");
				routing = 2;
			} else if (!getInstance().isBluetoothHeadsetOn()) {
				// bluetooth stop earlier
				if (mAudioManager.isBluetoothScoOn()) {
					// The SCO link is taken down before the speaker route is chosen.
					mAudioManager.stopBluetoothSco();
					mAudioManager.setBluetoothScoOn(false);
					AppLogger.common("AudioDeviceManager", "stop Bluetooth sco before setting speakerOn");

				}

				// The speaker path passes true to pub_UGoSetSpeakerMute; the non-forced path
				// passes false when speakerphone is already on.
				UGoManager.getInstance().pub_UGoSetSpeakerMute(true);
				AppLogger.common("AudioDeviceManager", "update_routing: to speaker");
				routing = 1;
			} else {

				// With a bluetooth headset connected, a forced speaker goes to bluetooth instead.
				// SCO is attempted only when it is off, and the route is 3 whatever the attempt
				// returns.
				if (!mAudioManager.isBluetoothScoOn()) {
					getInstance().tryRouteAudioToBluetoothHeadset();
					AppLogger.common("AudioDeviceManager",
							"update_routing: try forceSpeakerOn fall back to wired headset");
				}
				isBluetoothSco = false;
				routing = 3;

			}
		} else {
			if (speakerPlayingOn) {
				UGoManager.getInstance().pub_UGoSetSpeakerMute(false);
			}

			// Bluetooth is preferred: if SCO is already on, the route is 3. Otherwise SCO is tried
			// only while focus is held; with no focus or a failed attempt, it falls back to wired
			// headset (2) or earpiece (0).
			if (getInstance().isBluetoothHeadsetOn()) {
				if (!mAudioManager.isBluetoothScoOn()) {
					if (audioDeviceOccupid && getInstance().tryRouteAudioToBluetoothHeadset()) {
						AppLogger.common("AudioDeviceManager", "update_routing: to bluetooth headset"
								+ String.valueOf(mAudioManager.getMode()));
						routing = 3;
					} else {
						if (mAudioManager.isWiredHeadsetOn()) {
							AppLogger.common("AudioDeviceManager",
									"update_routing: try bluetooth fall back to wired headset");
							routing = 2;
						} else {
							AppLogger.common("AudioDeviceManager", "update_routing: try bluetooth fall back to earpiece");
							routing = 0;
						}
					}
				} else {
					routing = 3;
				}
			} else if (mAudioManager.isWiredHeadsetOn()) {
				AppLogger.common("AudioDeviceManager", "update_routing: to wired headset");
				routing = 2;

			} else {
				AppLogger.common("AudioDeviceManager", "update_routing: to earpiece speakerPlayingOn "
						+ String.valueOf(speakerPlayingOn));
				routing = 0;
			}
		}

		AppLogger.common("AudioDeviceManager", "route:" + (routing));
		// History is saved before reporting, because the report reads the current route just
		// stored.
		saveAudioRoutingHistory(routing);
		UGoManager.getInstance().pub_UGoUpdateAudioRoutingState(getCurrentAudioRouting());
		return isBluetoothSco;
	}

	/**
	 * Built on the first getInstance call: it creates the ringer, prepares bluetooth and registers
	 * this receiver for the noisy, headset-plug and bluetooth-headset actions. The route history
	 * starts at -1, so the first real route leaves last at -1.
	 */
	private AudioDeviceManager() {
		mContext = AppResources.getInstance().getContext();
		ringer = new AudioRinger(mContext);
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		AudioBluetooth.getInstance().initBluetooth();
		IntentFilter receiverFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		receiverFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		receiverFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
		ReceiverUtils.registerReceiver(mContext, this, receiverFilter);
		currentOccupidfor = -1;
		currentAudioRouting = -1;
		lastAudioRouting = -1;
	}

	/**
	 * Receives the step-two result, or false when the permission is refused;
	 * updateAudioRoutingPolicy ignores the returned boolean.
	 */
	public interface UpdateAudioRoutingPolicyListener {
		boolean onUpdateCallBack(boolean isBluetoothSco);
	}
}
