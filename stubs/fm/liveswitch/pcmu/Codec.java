// Stand-in for fm.liveswitch.pcmu.Codec of the LiveSwitch SDK (not served here): G.711 mu-law
// companding of 16-bit PCM samples (ITU-T G.711, bias 0x84, clip 32635).
package fm.liveswitch.pcmu;

public class Codec {
    /** A 16-bit sample (only its low 16 bits count) to an 8-bit mu-law code. */
    public static int compress(int sample) {
        int pcm = (short) sample;
        int sign = pcm < 0 ? 0x80 : 0;
        int magnitude = Math.min(Math.abs(pcm), 32635) + 0x84;
        int exponent = 7;
        for (int mask = 0x4000; (magnitude & mask) == 0 && exponent > 0; mask >>= 1) exponent--;
        int mantissa = (magnitude >> (exponent + 3)) & 0x0F;
        return ~(sign | exponent << 4 | mantissa) & 0xFF;
    }

    /** An 8-bit mu-law code to a signed 16-bit sample. */
    public static int decompress(int code) {
        int bits = ~code & 0xFF;
        int exponent = (bits >> 4) & 0x07;
        int magnitude = ((((bits & 0x0F) << 3) + 0x84) << exponent) - 0x84;
        return (bits & 0x80) != 0 ? -magnitude : magnitude;
    }
}
