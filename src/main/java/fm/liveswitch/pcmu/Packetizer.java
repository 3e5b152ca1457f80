package fm.liveswitch.pcmu;

import fm.liveswitch.AudioConfig;
import fm.liveswitch.BasicAudioPacketizer;
import fm.liveswitch.IAudioOutput;

/**
 * Represents a PCMU (G.711u) packetizer.
 */
public class Packetizer extends BasicAudioPacketizer
{
    public String getLabel()
    {
        return "PCMU (G.711u) Packetizer";
    }

    /**
     * Creates a new instance of a PCMU (G.711u) packetizer.
     */
    public Packetizer()
    {
        // Uses the shared G.711 default config, the same default the PCMA packetizer uses.
        this(fm.liveswitch.g711.Format.getDefaultConfig());
    }

    /**
     * Creates a new instance of a PCMU (G.711u) packetizer.
     */
    public Packetizer(AudioConfig config)
    {
        super(new Format(config));
    }

    /**
     * Creates a new instance of a PCMU (G.711u) packetizer.
     * 
     * @param audioSource The audio output from which the packetizer will be fed.
     */
    public Packetizer(IAudioOutput audioSource)
    {
        // The config is taken from the source so the format matches before the source is added as
        // input.
        this(audioSource.getConfig());
        super.addInput(audioSource);
    }
}
