/*
 * Exposes a live-play service to binder clients through the LivePlayInterface stub, forwarding
 * each remote call to a method on that service. Each call first resolves the service through a
 * weak reference; once the service has been collected it does nothing, or returns a default
 * (false, 0, or true for isCompleted). Some calls act only when the service is a
 * LivePlayRoomService or a LivePlayBackRoomService, so one interface serves both kinds of service
 * and silently ignores calls meant for the other. Callback registration writes the service's
 * single shared callback field, so at most one client callback is active at a time.
 */
package com.solrino.room.liveplayservice;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import com.solrino.room.ILivePlayCallback;
import com.solrino.room.LivePlayInterface;
import com.solrino.room.liveplayservice.base.LivePlayBaseService;

import java.lang.ref.WeakReference;

public class LivePlayBinder extends LivePlayInterface.Stub {

    /**
     * Held weakly so that holding this binder does not keep the service reachable; every method
     * calls get() and treats a null result as "service gone".
     */
    private final WeakReference<LivePlayBaseService> serviceRef;

    public LivePlayBinder(LivePlayBaseService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        if (serviceRef == null) return false;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            return service.isPlaying();
        }
        return false;
    }

    @Override
    public void reset() throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        // Only a room service has a rest-room helper to release; for any other service reset has
        // no effect.
        if (service instanceof LivePlayRoomService) {
            ((LivePlayRoomService) service).releaseRestRoomHelper();
        }
    }

    @Override
    public void start() throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            service.startPlayback();
        }
    }

    @Override
    public void stop() throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        // stop only asks a playback-room service to report its play position; for any other
        // service it has no effect.
        if (service instanceof LivePlayBackRoomService) {
            ((LivePlayBackRoomService) service).reportPlayPosition();
        }
    }

    @Override
    public void setDataSource(String path) throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        // The path is forwarded as the host IP, and only to a room service, although setHostIp
        // itself is called through the base type.
        if (service instanceof LivePlayRoomService) {
            service.setHostIp(path);
        }
    }

    @Override
    public void setFilePath(String path) throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        // The path argument is handed to stopBufferCheck on a room service.
        if (service instanceof LivePlayRoomService) {
            ((LivePlayRoomService) service).stopBufferCheck(path);
        }
    }

    @Override
    public void setSource(String s, String s1, String s2, String s3) throws RemoteException {
        // An empty second string drops the whole call before the service is looked up, so none of
        // the four values is applied.
        if (TextUtils.isEmpty(s1)) return;
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        if (service instanceof LivePlayRoomService) {
            ((LivePlayRoomService) service).setPlayerUrls(s, s1, s2, s3);
        }
    }

    @Override
    public boolean isBuffering() throws RemoteException {
        if (serviceRef != null) {
            LivePlayBaseService service = serviceRef.get();
            if (service != null) {
                // Answers with the service's completed state, or false when the service is gone.
                return service.isPlayerCompleted();
            }
        }
        return false;
    }

    @Override
    public void seekTo(long millis, boolean isFast) throws RemoteException {
        if (serviceRef != null) {
            LivePlayBaseService service = serviceRef.get();
            if (service != null) {
                // Both arguments are forwarded unchanged to setRoomId.
                service.setRoomId(millis, isFast);
            }
        }
    }

    @Override
    public void notifyEvent(int tag, Bundle bundle) throws RemoteException {
        if (serviceRef != null) {
            LivePlayBaseService service = serviceRef.get();
            if (service != null) {
                // The tag selects the handler: 0 updates the notification, 1 sets room info, 4
                // starts the rest-room loop and 5 restores login status, the last two only on a
                // room service; any other tag, such as 2 or 3, is ignored.
                if (tag == 0) {
                    service.updateNotificationFromBundle(bundle);
                } else if (tag == 1) {
                    service.setRoomInfo(bundle);
                } else if (tag == 4) {
                    if (service instanceof LivePlayRoomService) {
                        ((LivePlayRoomService) service).startRestRoomLoop(bundle);
                    }
                } else if (tag == 5) {
                    if (service instanceof LivePlayRoomService) {
                        ((LivePlayRoomService) service).restoreLoginStatus(bundle);
                    }
                }
            }
        }
    }

    @Override
    public void pause() throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            service.pausePlayer();
        }
    }

    @Override
    public boolean isCompleted() throws RemoteException {
        if (serviceRef != null) {
            LivePlayBaseService service = serviceRef.get();
            if (service != null) {
                // Answers with the player's idle state; unlike the other queries it returns true
                // when the service is gone, so a collected service reads as finished.
                return service.isPlayerIdle();
            }
        }
        return true;
    }

    @Override
    public boolean isMuted() throws RemoteException {
        if (serviceRef != null) {
            LivePlayBaseService service = serviceRef.get();
            // Only the playback-room service reports the focus-loss toast flag; every other service
            // reads as false.
            if (service instanceof LivePlayBackRoomService) {
                return service.isFocusLossToastPending();
            }
        }
        return false;
    }

    @Override
    public void prepare() throws RemoteException {
        if (serviceRef != null) {
            LivePlayBaseService service = serviceRef.get();
            if (service != null) {
                // Forwards to stopPlayback on the service.
                service.stopPlayback();
            }
        }
    }

    @Override
    public boolean isSeekable() throws RemoteException {
        if (serviceRef != null) {
            LivePlayBaseService service = serviceRef.get();
            if (service instanceof LivePlayBackRoomService) {
                // Only a playback-room service reports its resume-on-focus flag; every other
                // service reads false.
                return service.isResumeOnFocus();
            }
        }
        return false;
    }

    @Override
    public void release() throws RemoteException {
        if (serviceRef != null) {
            LivePlayBaseService service = serviceRef.get();
            if (service != null) {
                service.releasePlayer2();
            }
        }
    }

    @Override
    public void setAutoPlay(boolean b) throws RemoteException {
        if (serviceRef != null) {
            LivePlayBaseService service = serviceRef.get();
            if (service instanceof LivePlayBackRoomService) {
                // Sets the focus-loss toast flag on the playback-room service only.
                service.setFocusLossToastPending(b);
            }
        }
    }

    @Override
    public int getCurrentPosition() throws RemoteException {
        if (serviceRef == null) return 0;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            // Answers with the service's buffered position, or 0 when the service is gone.
            return service.getBufferedPosition();
        }
        return 0;
    }

    @Override
    public void setMuted(boolean b) throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        // Each of the three boolean setters here forwards only to a room service: this one to
        // autoDemotedPlay, setLooping to setDemotedDialogEnabled, setHardwareAccel to
        // setReplayFlag.
        if (service instanceof LivePlayRoomService) {
            ((LivePlayRoomService) service).autoDemotedPlay(b);
        }
    }

    @Override
    public void setLooping(boolean b) throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        if (service instanceof LivePlayRoomService) {
            ((LivePlayRoomService) service).setDemotedDialogEnabled(b);
        }
    }

    @Override
    public void setHardwareAccel(boolean b) throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        if (service instanceof LivePlayRoomService) {
            ((LivePlayRoomService) service).setReplayFlag(b);
        }
    }

    @Override
    public void addCallback(ILivePlayCallback callback) throws RemoteException {
        if (callback == null) return;
        // The service holds one callback, so this replaces any callback added earlier; a null
        // callback returns early and leaves the current one in place.
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            service.callback = callback;
        }
    }

    @Override
    public void removeCallback(ILivePlayCallback callback) throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            // Clears the field whatever callback is passed, including one that was never added.
            service.callback = null;
        }
    }

    @Override
    public void setOption(String s1, String s2) throws RemoteException {
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            // The two option strings become the arguments of a live-play token request.
            service.requestLivePlayToken(s1, s2);
        }
    }

    @Override
    public void setSurface(Surface surface) throws RemoteException {
        if (serviceRef == null) {
            return;
        }
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            service.setSurface(surface);
        }

    }

    @Override
    public void openVideo(String uri, int abort, boolean surfaceExist, int scalType) throws RemoteException {
        // An empty uri returns before the service is looked up, so nothing is opened.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (serviceRef == null) return;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            service.openVideo2(uri, abort, surfaceExist, scalType);
        }
    }

    @Override
    public void setSpeed(int speed) throws RemoteException {
        if (serviceRef == null) {
            return;
        }
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            // The speed value is passed as the argument of the service's seekTo.
            service.seekTo(speed);
        }
    }

    @Override
    public long getTimestamp() throws RemoteException {
        if (serviceRef == null) return 0;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            return service.getCurrentTimestamp();
        }
        return 0;
    }

    @Override
    public int getDuration() throws RemoteException {
        if (serviceRef == null) return 0;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            return service.getDuration();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() throws RemoteException {
        if (serviceRef == null) return 0;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            return service.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() throws RemoteException {
        if (serviceRef == null) return 0;
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            return service.getVideoWidth();
        }
        return 0;
    }

    @Override
    public void clearSurface() throws RemoteException {
        if (serviceRef == null) {
            return;
        }
        LivePlayBaseService service = serviceRef.get();
        if (service != null) {
            // Stops both playback and the service itself.
            service.stopPlaybackAndService();
        }
    }
}
