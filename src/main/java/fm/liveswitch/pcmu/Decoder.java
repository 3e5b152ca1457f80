package fm.liveswitch.pcmu;

import fm.liveswitch.AudioBuffer;
import fm.liveswitch.AudioConfig;
import fm.liveswitch.AudioDecoder;
import fm.liveswitch.AudioFrame;
import fm.liveswitch.DataBuffer;
import fm.liveswitch.DataBufferPool;
import fm.liveswitch.IAudioOutput;
import fm.liveswitch.IDataBufferPool;

/**
 * Represents a PCMU (G.711u) decoder.
 */
public class Decoder extends AudioDecoder
{
    private static IDataBufferPool __dataBufferPool = DataBufferPool.getTracer(Decoder.class);

    private AudioBuffer decode(AudioBuffer inputBuffer)
    {
        DataBuffer inputDataBuffer = inputBuffer.getDataBuffer();
        // Each 8-bit PCMU sample becomes one 16-bit PCM sample, so the output is exactly twice the
        // input length. For example, 160 input bytes give 320 output bytes.
        DataBuffer outputDataBuffer = __dataBufferPool.take(inputDataBuffer.getLength() * 2, this.getOutputFormat().getLittleEndian());

        // expand each 8-bit PCMU sample into a 16-bit PCM sample

        int n = 0; // input offset
        int j = 0; // output offset

        while (n < inputDataBuffer.getLength())
        {
            // The output buffer's endianness comes from the output format, so write16 follows that
            // byte order.
            outputDataBuffer.write16(fm.liveswitch.pcmu.Codec.decompress(inputDataBuffer.read8(n)), j);

            n++;
            j+=2;
        }

        // return the final output buffer
        return new AudioBuffer(outputDataBuffer, this.getOutputFormat());
    }

    public String getLabel()
    {
        return "PCMU (G.711u) Decoder";
    }

    protected void doDestroy()
    {
    }

    /**
     * Creates a new instance of a PCMU decoder.
     */
    public Decoder()
    {
        this(new Format().getConfig());
    }

    /**
     * Creates a new instance of a PCMU decoder.
     */
    public Decoder(AudioConfig config)
    {
        // The input is PCMU and the output is 16-bit PCM, both built from the same config.
        super(new Format(config), new fm.liveswitch.pcm.Format(config));
    }

    /**
     * Creates a new instance of a PCMU decoder.
     * 
     * @param audioSource The audio output from which the decoder will be fed.
     */
    public Decoder(IAudioOutput audioSource)
    {
        this(audioSource.getConfig());
        super.addInput(audioSource);
    }

    protected void doProcessFrame(AudioFrame frame, AudioBuffer buffer)
    {
        AudioBuffer newBuffer = this.decode(buffer);
        if (newBuffer != null)
        {
            frame.addBuffer(newBuffer);
            this.raiseFrame(frame);
            // The buffer is freed only after raiseFrame returns, so downstream handlers must
            // finish with it or keep their own reference during that call.
            newBuffer.free();
        }
    }
}
