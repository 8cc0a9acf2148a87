/* Stand-in for libusxlog, a library of the UGo VoIP/live engine that UGoManager and SoundRecordManager load and that is not
 * part of this project. Plain stand-in: it holds nothing; the engine's calls are answered by the libUvo stand-in (Uvo.c). */
