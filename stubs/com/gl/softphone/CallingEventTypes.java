// Stand-in for the UGo VoIP/live SDK (com.gl.softphone), not served by any registry: the engine's event listener type (no members are called).
package com.gl.softphone;

public interface CallingEventTypes {
}
