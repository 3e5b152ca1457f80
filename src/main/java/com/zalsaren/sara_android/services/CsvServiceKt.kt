/*
 * Column header for the session export: 30 semicolon-separated names whose order must match the
 * cells CsvServiceImpl writes per row.
 */
package com.zalsaren.sara_android.services

internal const val CSV_HEADER =
    "PATIENT_ID;SESSION_DATE;FVC_M;FVC_PRED;FVC_PERCPRED;FVC_ZSCORE;FEV1_M;FEV1_PRED;FEV1_PERCPRED;FEV1_ZSCORE;PEF_M;PEF_PRED;PEF_PERCPRED;PEF_ZSCORE;EVC;EVC_PRED;EVC_PERCPRED;EVC_ZSCORE;IVC;IVC_PRED;IVC_PERCPRED;IVC_ZSCORE;IC;IC_PRED;IC_PERCPRED;IC_ZSCORE;SET_OR_SIT;FVC_Flow_Volume_Points;FVC_Volume_Time_Points;SVC_Volume_Time_Points"
