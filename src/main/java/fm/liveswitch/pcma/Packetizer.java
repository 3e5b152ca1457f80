package fm.liveswitch.pcma;

import fm.liveswitch.AudioConfig;
import fm.liveswitch.BasicAudioPacketizer;
import fm.liveswitch.IAudioOutput;

/**
 * Represents a PCMA (G.711a) packetizer.
 */
public class Packetizer extends BasicAudioPacketizer
{
    public String getLabel()
    {
        return "PCMA (G.711a) Packetizer";
    }

    /**
     * Creates a new instance of a PCMA (G.711a) packetizer.
     */
    public Packetizer()
    {
        // Uses the shared G.711 default config, the same default the PCMU packetizer uses.
        this(fm.liveswitch.g711.Format.getDefaultConfig());
    }

    /**
     * Creates a new instance of a PCMA (G.711a) packetizer.
     */
    public Packetizer(AudioConfig config)
    {
        super(new Format(config));
    }

    /**
     * Creates a new instance of a PCMA (G.711a) packetizer.
     * 
     * @param audioSource The audio output from which the packetizer will be fed.
     */
    public Packetizer(IAudioOutput audioSource)
    {
        // The config is taken from the source so the packetizer's format matches its input before
        // the source is attached.
        this(audioSource.getConfig());
        super.addInput(audioSource);
    }
}
