/*
 * Holds a primitive playing flag and a boxed next flag, with getters, setters and a toString that
 * lists both.
 */
package app.event2;

public class RadioLockPlayEvent {
    private boolean playing;
    /**
     * Being a Boolean object, next may be null, and toString then prints "null".
     */
    private Boolean next;

    public RadioLockPlayEvent(boolean isPlaying, Boolean isNext) {
        this.playing = isPlaying;
        this.next = isNext;
    }

    public Boolean getNext() {
        return next;
    }

    /**
     * The primitive field is boxed on return, so this never yields null.
     */
    public Boolean getPlaying() {
        return playing;
    }

    public void setNext(boolean isNext) {
        this.next = isNext;
    }

    /**
     * Assigning a null argument to the primitive field unboxes it and throws NullPointerException.
     */
    public void setPlaying(Boolean isPlaying) {
        this.playing = isPlaying;
    }

    @Override
    public String toString() {
        return "RadioLockPlayEvent{" +
                "isPlaying=" + playing +
                ", isNext=" + next +
                '}';
    }
}
