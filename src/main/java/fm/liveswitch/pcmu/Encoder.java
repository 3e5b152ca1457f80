package fm.liveswitch.pcmu;

import fm.liveswitch.AudioBuffer;
import fm.liveswitch.AudioConfig;
import fm.liveswitch.AudioEncoder;
import fm.liveswitch.AudioFrame;
import fm.liveswitch.DataBuffer;
import fm.liveswitch.DataBufferPool;
import fm.liveswitch.IAudioOutput;
import fm.liveswitch.IDataBufferPool;

/**
 * Represents a PCMU (G.711u) Encoder.
 */
public class Encoder extends AudioEncoder
{
    private static IDataBufferPool __dataBufferPool = DataBufferPool.getTracer(Encoder.class);

    protected void doProcessFrame(AudioFrame frame, AudioBuffer buffer)
    {
        AudioBuffer newBuffer = this.encode(buffer);
        if (newBuffer != null)
        {
            frame.addBuffer(newBuffer);
            this.raiseFrame(frame);
            // The buffer goes back to the pool after raiseFrame, so consumers may use it only
            // during that call.
            newBuffer.free();
        }
    }

    private AudioBuffer encode(AudioBuffer inputBuffer)
    {
        DataBuffer inputDataBuffer = inputBuffer.getDataBuffer();
        // Two input bytes make one output byte. Integer division drops an odd trailing byte, so
        // 321 input bytes give 160 output bytes.
        DataBuffer outputDataBuffer = __dataBufferPool.take(inputDataBuffer.getLength()/2, this.getOutputFormat().getLittleEndian());

        // compress each 16-bit PCM sample into an 8-bit PCMU sample

        int n = 0; // output offset
        int j = 0; // input offset

        // The loop is bounded by the output length, so reads never go past the last full 16-bit
        // input sample.
        while (n < outputDataBuffer.getLength())
        {
            // The input is read at byte offset j, which advances by 2 while n advances by 1.
            outputDataBuffer.write8(fm.liveswitch.pcmu.Codec.compress(inputDataBuffer.read16(j)), n);

            n++;
            j+=2;
        } 

        // return the final output buffer
        return new AudioBuffer(outputDataBuffer, this.getOutputFormat());
    }

    public String getLabel()
    {
        return "PCMU (G.711u) Encoder";
    }

    protected void doDestroy()
    {
    }

    /**
     * Creates a new instance of a PCMU encoder.
     */
    public Encoder()
    {
        this(new Format().getConfig());
    }

    /**
     * Creates a new instance of a PCMU encoder.
     */
    public Encoder(AudioConfig config)
    {
        super(new fm.liveswitch.pcm.Format(config), new Format(config));
        // Target and current bitrate both start at the format's maximum bitrate.
        setTargetBitrate(super.getOutputFormat().getMaxBitrate());
        setBitrate(super.getOutputFormat().getMaxBitrate());
    }

    /**
     * Creates a new instance of a PCMU encoder.
     * 
     * @param audioSource The audio source from which the encoder will be fed.
     */
    public Encoder(IAudioOutput audioSource)
    {
        this(audioSource.getConfig());
        super.addInput(audioSource);
    }
}
