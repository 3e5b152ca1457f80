package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MirUtils {

	/**
	 * Writes the low size bytes of value, most significant first; 0x012345 with size 2 gives
	 * {0x23, 0x45}. Any size other than 1 to 4 returns an array of that length with every entry
	 * left null.
	 */
	public static Byte[] getBytesForSize(int value, int size) {
		Byte[] bytes = new Byte[size];
		switch(size) {
		case 1:
			bytes[0] = (byte)value;
			break;
		case 2:
			bytes[0] = (byte)(value >> 8);
			bytes[1] = (byte)value;
			break;
		case 3:
			bytes[0] = (byte)(value >> 16);
			bytes[1] = (byte)(value >> 8);
			bytes[2] = (byte)value;
			break;
		case 4:
			bytes[0] = (byte)(value >> 24);
			bytes[1] = (byte)(value >> 16);
			bytes[2] = (byte)(value >> 8);
			bytes[3] = (byte)value;
			break;
		}
		return bytes;
	}

	/**
	 * Create an int from array of Bytes
	 * @param bytes
	 * 		Bytes to make the integer
	 * @return
	 * 		The integer; two bytes are read as a signed short
	 */
	public static int getIntFromBytes(Byte[] bytes){
		// Arrays of length 0, or 5 or more, decode to 0.
		int intValue = 0;
		switch (bytes.length) {
		case 1:
			intValue =  ( bytes[0] & 0xFF) ;
			break;
		case 2:
			// Two bytes are sign-extended through short, so {0xFF, 0xFE} gives -2.
			intValue =  (short)( (bytes[0] << 8) & 0xFF00 | (bytes[1]) & 0xFF) ;
			break;
		case 3:
			// Three bytes are read unsigned, so {0x01, 0x00, 0x02} gives 65538.
			intValue =  ((bytes[0] & 0xFF) * 65536 + (bytes[1] & 0xFF) * 256 + (bytes[2] & 0xFF)) ;
			break;
		case 4:
			intValue = (bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
			break;

		default:
			break;
		}
		return intValue;

	}

	/**
	 * offset + size must lie inside bytes, or arraycopy throws IndexOutOfBoundsException.
	 */
	public static int getIntFromBytes(byte[] bytes, int offset, int size){
		byte[] tempBytes = new byte[size];

		System.arraycopy(bytes, offset, tempBytes, 0, size);
		Byte[] boxBytes = new Byte[tempBytes.length];
		for (int i = 0; i<size; i++)
		{
			boxBytes[i] = tempBytes[i];
		}

		return MirUtils.getIntFromBytes(boxBytes);
	}




	/**
	 * Decompresses the parameters List of a Trial in the following steps:
	 * Takes in the BLOB containing the compressed parameters
	 * Parses the BLOB into a List of MirParameterRaws
	 * Selects out the MeasuredValues from the list
	 * For each MeasuredValue, looks for corresponding PredictedValue, LlnValue, and ZscoreValues
	 * Creates the returned List of MirParameters with the proper results
	 * @param packedParameters
	 * 		BLOB containing the compressed parameters
	 * @param trialTypeCode
	 * 		Type of the trial the parameters belong to
	 * @return
	 * 		List of MirParameters extracted from BLOB 
	 */
	public static List<MirParameter> decompressParameters(byte[] packedParameters, MirEnums.TrialTypeCode trialTypeCode){
		
		List<MirParameter> returnValue = new ArrayList<MirParameter>();
		// Null or short input yields an empty list rather than an exception.
		if((packedParameters != null) && (packedParameters.length >= 4)){ // Every parameter requires at least 4 bytes, so don't bother parsing anything smaller than 4 bytes
			byte formatVersion = packedParameters[0];
			// Any format version other than 1 also yields an empty list.
			if(formatVersion == 0x01){ 
				if(trialTypeCode == MirEnums.TrialTypeCode.Oximetry) {
					// This is a compression of Oxi parameters
					byte parameterCode;
					int parameterSize;
					int parameterValue;
					int nextparameterPosition = 1; // Each entry is code, value type and size followed by the value bytes
					boolean keepGoing;
					do{
						keepGoing = false;
						// Stops when the three header bytes (code, value type, size) no longer
						// fit.
						if (nextparameterPosition + 3 > packedParameters.length) {
							break;
						}
						parameterCode = packedParameters[nextparameterPosition];
						MirEnums.ParameterCode parCode = MirEnums.ParameterCode.getValue(parameterCode);
						MirEnums.ParameterValueType.getValue(packedParameters[nextparameterPosition+1]);
						// The size byte is signed, so a size above 127 reads as negative and ends
						// parsing.
						parameterSize = packedParameters[nextparameterPosition+2];
						// Stops when the declared value bytes would run past the end of the
						// buffer.
						if (parameterSize < 0 || parameterSize > packedParameters.length - (nextparameterPosition + 3)) {
							break;
						}
						parameterValue = getIntFromBytes(packedParameters, nextparameterPosition+3, parameterSize);
						
						returnValue.add(new MirParameterOxi(parCode, parameterValue));
						
				
						nextparameterPosition +=parameterSize+3;
						if (nextparameterPosition < packedParameters.length){
							keepGoing = true;
						}
					}while (keepGoing);
				} else {

					byte parameterCode;
					byte parameterValueType;
					int parameterSize;
					int parameterValue;
					int nextparameterPosition = 1; // Each entry is code, value type and size followed by the value bytes
					boolean keepGoing;
					List<MirParameterRaw> rawParameters = new ArrayList<MirParameterRaw>();
					do{
						keepGoing = false;
						if (nextparameterPosition + 3 > packedParameters.length) {
							break;
						}
						parameterCode = packedParameters[nextparameterPosition];
						MirEnums.ParameterCode parCode = MirEnums.ParameterCode.getValue(parameterCode);
						parameterValueType = packedParameters[nextparameterPosition+1];
						MirEnums.ParameterValueType parValTyp = MirEnums.ParameterValueType.getValue(parameterValueType);
						parameterSize = packedParameters[nextparameterPosition+2];
						if (parameterSize < 0 || parameterSize > packedParameters.length - (nextparameterPosition + 3)) {
							break;
						}
						parameterValue = getIntFromBytes(packedParameters, nextparameterPosition+3, parameterSize);
						rawParameters.add(new MirParameterRaw(parCode, parValTyp, parameterValue));
						nextparameterPosition +=parameterSize+3;
						if (nextparameterPosition < packedParameters.length){
							keepGoing = true;
						}
					}while (keepGoing);


					// Only measured entries produce output. Predicted, LLN or z-score entries
					// whose code has no measured entry are dropped.
					List<MirParameterRaw> mParameters = new ArrayList<MirParameterRaw>();
					for(MirParameterRaw temp:rawParameters){
						if(temp.parameterValueType == MirEnums.ParameterValueType.MeasuredValue){
							mParameters.add(temp); // filter the mParameters from the rawParameters
						}
					}

					for (MirParameterRaw rawParam:mParameters){
						MirParameterRaw predictedParam = null;
						// The first matching entry wins if a code has duplicates of a value type.
						for(MirParameterRaw temp: rawParameters){
							if((temp.parameterValueType == MirEnums.ParameterValueType.PredictedValue) && (temp.parameterCode == rawParam.parameterCode)){
								predictedParam = temp;
								break;
							}
						}

						MirParameterRaw llnParam = null;
						for(MirParameterRaw temp: rawParameters){
							if((temp.parameterValueType == MirEnums.ParameterValueType.LlnValue) && (temp.parameterCode == rawParam.parameterCode)){
								llnParam =  temp;
								break;
							}
						}

						MirParameterRaw zscoreParam = null;
						for(MirParameterRaw temp: rawParameters){
							if((temp.parameterValueType == MirEnums.ParameterValueType.ZscoreValue) && (temp.parameterCode == rawParam.parameterCode)){
								zscoreParam =  temp;
								break;
							}
						}

						MirParameterSpiro newParam = new MirParameterSpiro(rawParam.parameterCode, rawParam.getValue());
						if(predictedParam != null){
							newParam.setPredictedValue(MirParameter.getValueFromRaw(rawParam.getParameterCode(), predictedParam.getValue()));
						}

						if(llnParam != null){
							newParam.setLlnValue(MirParameter.getValueFromRaw(rawParam.getParameterCode(), llnParam.getValue()));
						}

						if(zscoreParam != null){
							// Z-scores are stored as hundredths, so a raw 150 becomes 1.5.
							newParam.setZscoreValue((double)zscoreParam.getValue() / 100);
						}

						returnValue.add(newParam);

					}
				}
			}
		}
		return returnValue;
	}
	
	public static byte[] compressedParameters(List<MirParameter> parameters)
	{
		
		if (parameters == null) return null;
		// An empty list packs to one zero byte. decompressParameters returns an empty list for it,
		// because it is shorter than 4 bytes.
		if (parameters.size() == 0) return new byte[1];
		
		ArrayList<Byte> bytes = new ArrayList<Byte>();
		// Format version byte. decompressParameters only reads version 1.
		bytes.add((byte) 0x01);
		for(MirParameter p: parameters){

			int valueSize;
			// The value size is chosen from the measured value alone and reused for every entry of
			// this parameter.
			if (MirParameter.getRawFromValue(p.getCode(), p.getMeasuredValue()) < Math.pow(2, 15)){
				valueSize = 2;
			}else{
				valueSize = 4;
			}


			bytes.add((byte) p.getCode().getValue());
			// Value type byte 0 is written here, and 1 to 3 are written below.
			// decompressParameters maps these bytes back through ParameterValueType.getValue.
			bytes.add((byte) 0);
			bytes.add((byte) valueSize);
			Byte[] temp = MirUtils.getBytesForSize(MirParameter.getRawFromValue(p.getCode(), p.getMeasuredValue()), valueSize);
			bytes.addAll(Arrays.asList(temp));
			if (p instanceof MirParameterSpiro)
			{
				bytes.add((byte) p.getCode().getValue());
				bytes.add((byte) 1);
				bytes.add((byte) valueSize);
				Byte[] temp2 = MirUtils.getBytesForSize(MirParameter.getRawFromValue(p.getCode(), ((MirParameterSpiro) p).getPredictedValue()), valueSize);
				// temp.length equals valueSize, so the predicted, LLN and z-score entries take the
				// measured value's width.
				bytes.addAll(Arrays.asList(temp2).subList(0, temp.length));

				bytes.add((byte) p.getCode().getValue());
				bytes.add((byte) 2);
				bytes.add((byte) valueSize);
				Byte[] temp3 = MirUtils.getBytesForSize(MirParameter.getRawFromValue(p.getCode(), ((MirParameterSpiro) p).getLlnValue()), valueSize);
				bytes.addAll(Arrays.asList(temp3).subList(0, temp.length));

				bytes.add((byte) p.getCode().getValue());
				bytes.add((byte) 3);
				bytes.add((byte) valueSize);
				// The z-score is scaled by 100 and truncated by the cast, so 1.239 is written as
				// 123.
				Byte[] temp4 = MirUtils.getBytesForSize((int)(((MirParameterSpiro) p).getZscoreValue() *100), valueSize);
				bytes.addAll(Arrays.asList(temp4).subList(0, temp.length));
			}
		}
		byte[] bArrayReturnValue = new byte[bytes.size()];
		for(int i=0; i<bytes.size(); i++){
			bArrayReturnValue[i] = bytes.get(i);	
		}
		return bArrayReturnValue;
	}

	/**
	 * Rounds a number to an arbitrary number of decimal places
	 * @param value
	 * 		Number to round
	 * @param places
	 * 		Number of decimal places for expected output
	 * @return
	 * 		Rounded number
	 */
	public static double round(double value, int places) {
		// A negative scale is rejected before BigDecimal sees it.
		if (places < 0) throw new IllegalArgumentException();

		// valueOf goes through Double.toString, so 2.675 rounds half-up to 2.68 instead of
		// drifting on binary error.
		BigDecimal bd = BigDecimal.valueOf(value);
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * One decoded entry before entries with the same code are merged into a MirParameterSpiro.
	 */
	static class MirParameterRaw{
		private MirEnums.ParameterCode parameterCode;
		private MirEnums.ParameterValueType parameterValueType;
		private int value;
		public MirParameterRaw(MirEnums.ParameterCode parameterCode, MirEnums.ParameterValueType parameterValueType, int value){
			this.parameterCode = parameterCode;
			this.parameterValueType = parameterValueType;
			this.value = value;
		}
		public MirEnums.ParameterCode getParameterCode() {
			return parameterCode;
		}
		public MirEnums.ParameterValueType getParameterValueType() {
			return parameterValueType;
		}
		public int getValue() {
			return value;
		}

		public void setParameterCode(MirEnums.ParameterCode parameterCode) {
			this.parameterCode = parameterCode;
		}
		public void setParameterValueType(MirEnums.ParameterValueType parameterValueType) {
			this.parameterValueType = parameterValueType;
		}
		public void setValue(int value) {
			this.value = value;
		}
	}

}
