/*
 * Holds one session's spirometry results and builds both parameter lists lazily from their
 * compressed byte forms. Each list getter decodes the stored bytes only while the list is null,
 * then keeps the decoded list. Each compressed getter re-encodes the list into bytes whenever the
 * list has entries. The add methods go through the list getters, so stored bytes are decoded
 * before an entry is replaced. Grades and providers start as UNKNOWN, and the six repeatability
 * flags start as null, which their getters return as an empty Optional.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Zalsaren results for one session: best and predicted parameters, variability, quality grades,
 * interpretation and repeatability flags. Each parameter list also has a compressed byte form; the
 * list takes precedence whenever it holds values.
 */
public class MirZalsarenDetails extends MirBaseModel {

  private MirSession session;
  /**
   * A null value here means the list has not been built yet, and the getter will then decode it
   * from bestAndPredictedValuesCompressed. An empty list is not null, so it stops any later
   * decoding.
   */
  private List<MirParameterSpiro> bestAndPredictedValues;
  private List<MirParameterSpiro> bestPostValues;
  /**
   * The getter overwrites this field with freshly encoded bytes whenever the list has entries.
   * Bytes given to the setter are only returned while the list is null or empty.
   */
  private byte[] bestAndPredictedValuesCompressed;
  private byte[] bestPostValuesCompressed;

  private List<MirPostStep> postSteps;

  /**
   * The four variability values default to 0.0 until their setters run. Nothing in this class
   * computes them.
   */
  private double variabilityFev1;
  private double variabilityFvc;
  private double variabilityFev1Perc;
  private double variabilityFvcPerc;

  private MirEnums.QualityControlGradeVersion qualityControlGradeVersion =
        MirEnums.QualityControlGradeVersion.ATS_ERS_2005;
  /**
   * These two grades are public fields as well as having accessors, so callers can assign them
   * directly without the setters.
   */
  public MirEnums.QualityControlGradeCode ATS2005QualityControlGradePRE =
        MirEnums.QualityControlGradeCode.UNKNOWN;
  public MirEnums.QualityControlGradeCode ATS2005QualityControlGradePOST =
        MirEnums.QualityControlGradeCode.UNKNOWN;

  /**
   * Each per-parameter grade stays UNKNOWN until its setter is called.
   */
  private MirEnums.QualityControlGradeCode fvcQualityControlGrade =
      MirEnums.QualityControlGradeCode.UNKNOWN;
  private MirEnums.QualityControlGradeCode fev1QualityControlGrade =
      MirEnums.QualityControlGradeCode.UNKNOWN;
  private MirEnums.QualityControlGradeCode fvcQualityControlGradePOST =
      MirEnums.QualityControlGradeCode.UNKNOWN;
  private MirEnums.QualityControlGradeCode fev1QualityControlGradePOST =
      MirEnums.QualityControlGradeCode.UNKNOWN;

  private MirEnums.PredictedValuesProvider primaryPredictedProvider =
        MirEnums.PredictedValuesProvider.UNKNOWN;
  private MirEnums.PredictedValuesProvider secondaryPredictedProvider =
        MirEnums.PredictedValuesProvider.UNKNOWN;

  private MirEnums.Interpretation interpretationPre = MirEnums.Interpretation.NormalZalsaren;
  /**
   * This is a plain int that defaults to 0. The class does not check its range.
   */
  private int interpretationTrafficLightPosition;

  private MirEnums.Interpretation interpretationPostBd = MirEnums.Interpretation.NormalZalsaren;
  private MirEnums.BronchoDilatationResult bronchoDilatationAnalysis =
        MirEnums.BronchoDilatationResult.NoSignificant;

  private MirEnums.SessionLocationType sessionLocationType = MirEnums.SessionLocationType.Local;

  /**
   * Null means the flag was never set, and the getters turn null into Optional.empty(). The
   * setters take a primitive boolean, so only a direct write to these public fields can return a
   * flag to null.
   */
  public Boolean fev1PreRepeatable = null;
  public Boolean fev1PostRepeatable = null;
  public Boolean fvcPreRepeatable = null;
  public Boolean fvcPostRepeatable = null;
  public Boolean vcPreRepeatable = null;
  public Boolean vcPostRepeatable = null;

  /**
   * The list is copied into an ArrayList<MirParameter> because a List<MirParameterSpiro> cannot be
   * passed where a list of the supertype is expected. For example, a list with two entries
   * produces new bytes that are cached here. A null or empty list leaves whatever bytes were set
   * before, which may be null.
   */
  public byte[] getBestAndPredictedValuesCompressed(){
    if(bestAndPredictedValues!=null&&bestAndPredictedValues.size()>0)
      bestAndPredictedValuesCompressed = MirUtils.compressedParameters(new
              ArrayList<MirParameter>(bestAndPredictedValues));
    return bestAndPredictedValuesCompressed;
  }

  /**
   * Decoding happens only on the first read after the list is null, and it always uses trial type
   * FVC. Each decoded entry is cast to MirParameterSpiro. The list is then cached, so later calls
   * to setBestAndPredictedValuesCompressed do not change what this returns. The stored list itself
   * is returned, not a copy, so changes the caller makes to it alter this object.
   */
  public List<MirParameterSpiro> getBestAndPredictedValues(){
    if(bestAndPredictedValues==null){
      ArrayList<MirParameterSpiro> mirParametersSpiros = new ArrayList<>();
      for (MirParameter mirParameter :
              MirUtils.decompressParameters(bestAndPredictedValuesCompressed,
                      MirEnums.TrialTypeCode.FVC))
        mirParametersSpiros.add((MirParameterSpiro)mirParameter);
      bestAndPredictedValues=mirParametersSpiros;
    }
    return bestAndPredictedValues;
  }

  /**
   * This follows the same rule as getBestAndPredictedValuesCompressed, but for the post list:
   * entries in bestPostValues replace the stored bytes.
   */
  public byte[] getBestPostValuesCompressed(){
    if(bestPostValues!=null&& bestPostValues.size()>0)
      bestPostValuesCompressed = MirUtils.compressedParameters(new
              ArrayList<MirParameter>(bestPostValues));
    return bestPostValuesCompressed;
  }

  /**
   * This decodes bestPostValuesCompressed with trial type FVC, in the same way as the pre list. It
   * only decodes while bestPostValues is null, and it caches the result.
   */
  public List<MirParameterSpiro> getBestPostValues(){
    if(bestPostValues==null){
      ArrayList<MirParameterSpiro> mirParametersSpiros = new ArrayList<>();
      for (MirParameter mirParameter :
              MirUtils.decompressParameters(bestPostValuesCompressed,
                      MirEnums.TrialTypeCode.FVC))
        mirParametersSpiros.add((MirParameterSpiro)mirParameter);
      bestPostValues=mirParametersSpiros;
    }
    return bestPostValues;
  }

  /**
   * Unlike the parameter lists, there is no compressed fallback here, so this returns null until
   * setPostSteps is called.
   */
  public List<MirPostStep> getPostSteps() {
    return postSteps;
  }

  public double getVariabilityFev1() {
    return variabilityFev1;
  }

  public double getVariabilityFvc() {
    return variabilityFvc;
  }

  public double getVariabilityFev1Perc() {
    return variabilityFev1Perc;
  }

  public double getVariabilityFvcPerc() {
    return variabilityFvcPerc;
  }

  public MirEnums.QualityControlGradeCode getFev1QualityControlGradePOST() {
    return fev1QualityControlGradePOST;
  }

  public MirEnums.QualityControlGradeCode getFvcQualityControlGradePOST() {
    return fvcQualityControlGradePOST;
  }

  public MirEnums.QualityControlGradeVersion getQualityControlGradeVersion() {
    return qualityControlGradeVersion;
  }

  public MirEnums.QualityControlGradeCode getATS2005QualityControlGradePRE() {
    return ATS2005QualityControlGradePRE;
  }

  public MirEnums.QualityControlGradeCode getATS2005QualityControlGradePOST() {
    return ATS2005QualityControlGradePOST;
  }

  public MirEnums.QualityControlGradeCode getFvcQualityControlGrade() {
    return fvcQualityControlGrade;
  }

  public MirEnums.QualityControlGradeCode getFev1QualityControlGrade() {
    return fev1QualityControlGrade;
  }

  public MirEnums.PredictedValuesProvider getPrimaryPredictedProvider() {
    return primaryPredictedProvider;
  }

  public MirEnums.PredictedValuesProvider getSecondaryPredictedProvider() {
    return secondaryPredictedProvider;
  }

  public MirEnums.Interpretation getInterpretationPre() {
    return interpretationPre;
  }

  public int getInterpretationTrafficLightPosition() {
    return interpretationTrafficLightPosition;
  }

  public MirEnums.Interpretation getInterpretationPostBd() {
    return interpretationPostBd;
  }

  public MirEnums.BronchoDilatationResult getBronchoDilatationAnalysis() {
    return bronchoDilatationAnalysis;
  }

  public MirEnums.SessionLocationType getSessionLocationType() {
    return sessionLocationType;
  }

  public MirSession getSession() {
    return session;
  }

  /**
   * The Optional is empty when the flag was never set. Otherwise it holds the stored true or
   * false.
   */
  public Optional<Boolean> isFev1PreRepeatable() {
    return Optional.ofNullable(fev1PreRepeatable);
  }

  public Optional<Boolean> isFev1PostRepeatable() {
    return Optional.ofNullable(fev1PostRepeatable);
  }

  public Optional<Boolean> isFvcPreRepeatable() {
    return Optional.ofNullable(fvcPreRepeatable);
  }

  public Optional<Boolean> isFvcPostRepeatable() {
    return Optional.ofNullable(fvcPostRepeatable);
  }

  public Optional<Boolean> isVcPreRepeatable() {
    return Optional.ofNullable(vcPreRepeatable);
  }

  public Optional<Boolean> isVcPostRepeatable() {
    return Optional.ofNullable(vcPostRepeatable);
  }

  /**
   * Bytes set here are only used by getBestAndPredictedValues if the list is still null at that
   * time.
   */
  public void setBestAndPredictedValuesCompressed(byte[] bestAndPredictedValuesCompressed) {
    this.bestAndPredictedValuesCompressed = bestAndPredictedValuesCompressed;
  }

  /**
   * The given list is stored by reference. Passing null makes the next read decode the compressed
   * bytes again.
   */
  public void setBestAndPredictedValues(List<MirParameterSpiro> bestAndPredictedValues) {
    this.bestAndPredictedValues = bestAndPredictedValues;
  }

  /**
   * This setter only matters while bestPostValues is null or empty. Once the list holds values,
   * the compressed getter replaces these bytes.
   */
  public void setBestPostValuesCompressed(byte[] bestPostValuesCompressed) {
    this.bestPostValuesCompressed = bestPostValuesCompressed;
  }

  /**
   * The list is stored by reference, and null is accepted.
   */
  public void setPostSteps(List<MirPostStep> postSteps) {
    this.postSteps = postSteps;
  }

  public void setVariabilityFev1(double variabilityFev1) {
    this.variabilityFev1 = variabilityFev1;
  }

  public void setVariabilityFvc(double variabilityFvc) {
    this.variabilityFvc = variabilityFvc;
  }

  public void setFev1QualityControlGradePOST(MirEnums.QualityControlGradeCode fev1QualityControlGradePOST) {
    this.fev1QualityControlGradePOST = fev1QualityControlGradePOST;
  }

  public void setFvcQualityControlGradePOST(MirEnums.QualityControlGradeCode fvcQualityControlGradePOST) {
    this.fvcQualityControlGradePOST = fvcQualityControlGradePOST;
  }

  public void setVariabilityFev1Perc(double variabilityFev1Perc) {
    this.variabilityFev1Perc = variabilityFev1Perc;
  }

  public void setVariabilityFvcPerc(double variabilityFvcPerc) {
    this.variabilityFvcPerc = variabilityFvcPerc;
  }

  public void setQualityControlGradeVersion(MirEnums.QualityControlGradeVersion qualityControlGradeVersion) {
    this.qualityControlGradeVersion = qualityControlGradeVersion;
  }

  public void setPrimaryPredictedProvider(MirEnums.PredictedValuesProvider primaryPredictedProvider) {
    this.primaryPredictedProvider = primaryPredictedProvider;
  }

  public void setSecondaryPredictedProvider(MirEnums.PredictedValuesProvider secondaryPredictedProvider) {
    this.secondaryPredictedProvider = secondaryPredictedProvider;
  }

  public void setInterpretationPre(MirEnums.Interpretation interpretationPre) {
    this.interpretationPre = interpretationPre;
  }

  public void setInterpretationTrafficLightPosition(int interpretationTrafficLightPosition) {
    this.interpretationTrafficLightPosition = interpretationTrafficLightPosition;
  }

  public void setInterpretationPostBd(MirEnums.Interpretation interpretationPostBd) {
    this.interpretationPostBd = interpretationPostBd;
  }

  public void setBronchoDilatationAnalysis(MirEnums.BronchoDilatationResult bronchoDilatationAnalysis) {
    this.bronchoDilatationAnalysis = bronchoDilatationAnalysis;
  }

  public void setSessionLocationType(MirEnums.SessionLocationType sessionLocationType) {
    this.sessionLocationType = sessionLocationType;
  }

  public void setATS2005QualityControlGradePRE(MirEnums.QualityControlGradeCode ats2005QualityControlGradePRE) {
    this.ATS2005QualityControlGradePRE = ats2005QualityControlGradePRE;
  }

  public void setATS2005QualityControlGradePOST(MirEnums.QualityControlGradeCode ats2005QualityControlGradePOST) {
    this.ATS2005QualityControlGradePOST = ats2005QualityControlGradePOST;
  }

  public void setFvcQualityControlGrade(MirEnums.QualityControlGradeCode fvcQualityControlGrade) {
    this.fvcQualityControlGrade = fvcQualityControlGrade;
  }

  public void setFev1QualityControlGrade(MirEnums.QualityControlGradeCode fev1QualityControlGrade) {
    this.fev1QualityControlGrade = fev1QualityControlGrade;
  }

  public void setSession(MirSession session) {
    this.session = session;
  }

  public void setBestPostValues(List<MirParameterSpiro> bestPostValues) {
    this.bestPostValues = bestPostValues;
  }

  /**
   * The boolean is autoboxed into the nullable field, so after this call the matching getter
   * returns a non-empty Optional.
   */
  public void setFev1PreRepeatable(boolean fev1PreRepeatable) {
    this.fev1PreRepeatable = fev1PreRepeatable;
  }

  public void setFev1PostRepeatable(boolean fev1PostRepeatable) {
    this.fev1PostRepeatable = fev1PostRepeatable;
  }

  public void setFvcPreRepeatable(boolean fvcPreRepeatable) {
    this.fvcPreRepeatable = fvcPreRepeatable;
  }

  public void setFvcPostRepeatable(boolean fvcPostRepeatable) {
    this.fvcPostRepeatable = fvcPostRepeatable;
  }

  public void setVcPreRepeatable(boolean vcPreRepeatable) {
    this.vcPreRepeatable = vcPreRepeatable;
  }

  public void setVcPostRepeatable(boolean vcPostRepeatable) {
    this.vcPostRepeatable = vcPostRepeatable;
  }

  public void addBestAndPredictedValue(MirParameterSpiro spiroValue){
    // Any stored values are decoded first, so they are kept; without any the list starts empty.
    getBestAndPredictedValues();
    // Only the first entry whose code equals the new value's code is removed, and the loop stops
    // there. If the list already held two entries with that code, one of them remains.
    for(int i=0; i<bestAndPredictedValues.size(); i++){
      if(bestAndPredictedValues.get(i).getCode()==spiroValue.getCode()){
        bestAndPredictedValues.remove(i);
        break;
      }
    }
    // The new value is always appended at the end, so a replaced entry moves position. For
    // example, adding X2 to [X1, Y] gives [Y, X2], and adding Z gives [X1, Y, Z].
    bestAndPredictedValues.add(spiroValue);
  }

  public void addBestPostValue(MirParameterSpiro spiroValue){
    // Any stored values are decoded first, so they are kept; without any the list starts empty.
    getBestPostValues();
    // This uses the same rule as the pre list: codes are compared with ==, and only the first
    // match is removed.
    for(int i=0; i<bestPostValues.size(); i++){
      if(bestPostValues.get(i).getCode()==spiroValue.getCode()){
        bestPostValues.remove(i);
        break;
      }
    }
    // The post value is appended last whether or not it replaced an entry with the same code.
    bestPostValues.add(spiroValue);
  }
}
