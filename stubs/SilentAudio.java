/*
 * Its lines count the frames they are given and sleep for their playing time, so callers are paced
 * as by real playback while nothing sounds.
 */
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for a sound device, for machines that have none: a mixer whose output lines play
 * nothing, taking the data at the rate it would play. Java Sound lists it after the machine's own
 * mixers, so it is used only where there is no other; MicroEmulator's MIDI player needs a line to
 * start.
 */
public class SilentAudio extends MixerProvider {

    private static final Mixer.Info INFO = new Mixer.Info("Silent", "stand-in", "a mixer that plays nothing", "1") { };
    private static final DataLine.Info LINE = new DataLine.Info(SourceDataLine.class, new AudioFormat(44100, 16, 2, true, false));

    public Mixer.Info[] getMixerInfo() { return new Mixer.Info[] {INFO}; }
    /**
     * Returns a mixer for any info, where a real MixerProvider throws IllegalArgumentException for
     * one it does not list.
     */
    public Mixer getMixer(Mixer.Info info) { return new Device(); }

    static class Device implements Mixer {
    public Mixer.Info getMixerInfo() { return INFO; }

    public Line.Info[] getSourceLineInfo() { return new Line.Info[] {LINE}; }
    public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
    public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : getTargetLineInfo(); }
    public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
    public boolean isLineSupported(Line.Info info) { return info.getLineClass() == SourceDataLine.class; }
    /**
     * Gives an Output for any info, unlike a real Mixer, which throws IllegalArgumentException for
     * lines it does not support.
     */
    public Line getLine(Line.Info info) { return new Output(); }
    public int getMaxLines(Line.Info info) { return AudioSystem.NOT_SPECIFIED; }
    public Line[] getSourceLines() { return new Line[0]; }
    public Line[] getTargetLines() { return new Line[0]; }
    public void synchronize(Line[] lines, boolean maintainSync) { }
    public void unsynchronize(Line[] lines) { }
    public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
    public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
    public void open() { }
    public void close() { }
    public boolean isOpen() { return true; }
    public Control[] getControls() { return new Control[0]; }
    public boolean isControlSupported(Control.Type type) { return false; }
    public Control getControl(Control.Type type) { throw new IllegalArgumentException(type.toString()); }
    public void addLineListener(LineListener listener) { }
    public void removeLineListener(LineListener listener) { }
    }

    /** An output line that drops what it is given, as slowly as a real one plays it. */
    static class Output implements SourceDataLine {
        private AudioFormat format = LINE.getFormats()[0];
        private boolean open, running;
        private long frames;

        /**
         * The buffer size is ignored; getBufferSize and available stay 4096.
         */
        public void open(AudioFormat f, int bufferSize) { format = f; open = true; }
        public void open(AudioFormat f) { open(f, 0); }
        public void open() { open = true; }
        public int write(byte[] data, int offset, int length)
        {
            int frameBytes = Math.max(1, format.getFrameSize());
            frames += length / frameBytes;
            try { Thread.sleep((long) (1000L * length / frameBytes / format.getFrameRate())); }
            catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            return length;
        }
        public void drain() { }
        public void flush() { }
        public void start() { running = true; }
        public void stop() { running = false; }
        public boolean isRunning() { return running; }
        public boolean isActive() { return running; }
        public AudioFormat getFormat() { return format; }
        public int getBufferSize() { return 4096; }
        public int available() { return 4096; }
        public int getFramePosition() { return (int) frames; }
        public long getLongFramePosition() { return frames; }
        public long getMicrosecondPosition() { return (long) (frames * 1000000L / format.getFrameRate()); }
        public float getLevel() { return 0; }
        public Line.Info getLineInfo() { return LINE; }
        public void close() { open = false; }
        public boolean isOpen() { return open; }
        public Control[] getControls() { return new Control[0]; }
        public boolean isControlSupported(Control.Type type) { return false; }
        public Control getControl(Control.Type type) { throw new IllegalArgumentException(type.toString()); }
        public void addLineListener(LineListener listener) { }
        public void removeLineListener(LineListener listener) { }
    }
}
