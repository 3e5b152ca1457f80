package com.zalsaren

object VersionUtility {

    /**
     * Compares the versions and returns true if Version A is greater than Version B.
     * Returns false in case A is lower or equal to B, and in case either version is invalid.
     */
    @JvmStatic
    fun isVersionGreater(versionA: String, versionB: String): Boolean {
        return compareVersions(versionA, versionB) == VersionComparison.GREATER
    }

    /**
     * Compares the versions and returns true if Version A is greater than or equal to Version B.
     * Returns false in case A is lower to B, and in case either version is invalid.
     */
    @JvmStatic
    fun isVersionGreaterOrEqual(versionA: String, versionB: String): Boolean {
        val comparisonResult = compareVersions(versionA, versionB)
        return comparisonResult == VersionComparison.GREATER || comparisonResult == VersionComparison.EQUAL
    }

    /**
     * Compares the versions and returns true if Version A is lower than Version B.
     * Returns false in case A is greater or equal to B, and in case either version is invalid.
     */
    @JvmStatic
    fun isVersionLower(versionA: String, versionB: String): Boolean {
        return compareVersions(versionA, versionB) == VersionComparison.LOWER
    }

    /**
     * Compares the versions and returns true if Version A is lower or equal to Version B.
     * Returns false in case A is greater to B, and in case either version is invalid.
     */
    @JvmStatic
    fun isVersionLowerOrEqual(versionA: String, versionB: String): Boolean {
        val comparisonResult = compareVersions(versionA, versionB)
        return comparisonResult == VersionComparison.LOWER || comparisonResult == VersionComparison.EQUAL
    }

    /**
     * Only "major.minor" strings are accepted; anything else yields INVALID, which every public
     * check treats as false.
     */
    private fun compareVersions(versionA: String, versionB: String): VersionComparison {
        if (!versionA.contains(".") || !versionB.contains("."))
            return VersionComparison.INVALID
        val arrayA = versionA.split(".")
        val arrayB = versionB.split(".")
        // Inputs like "1.2.3", ".5" or "3." are rejected here, so both parts must be non-empty and
        // exactly two.
        if (arrayA.size != 2 || arrayA[0].isEmpty() || arrayA[1].isEmpty()
            || arrayB.size != 2 || arrayB[0].isEmpty() || arrayB[1].isEmpty())
            return VersionComparison.INVALID
        // A longer part counts as larger before any digit is compared, so "10.0" beats "9.9";
        // leading zeros count too, so "01.0" beats "1.0".
        if (arrayA[0].length > arrayB[0].length)
            return VersionComparison.GREATER
        if (arrayA[0].length < arrayB[0].length)
            return VersionComparison.LOWER
        // Parts of equal length are compared character by character, which for digits matches
        // numeric order; the major part decides before the minor part is looked at.
        for (i in arrayA[0].indices) {
            if (arrayA[0][i] > arrayB[0][i])
                return VersionComparison.GREATER
            if (arrayA[0][i] < arrayB[0][i])
                return VersionComparison.LOWER
        }
        // The minor part follows the same length-then-characters rule, so "1.10" is greater than
        // "1.9".
        if (arrayA[1].length > arrayB[1].length)
            return VersionComparison.GREATER
        if (arrayA[1].length < arrayB[1].length)
            return VersionComparison.LOWER
        for (i in arrayA[1].indices) {
            if (arrayA[1][i] > arrayB[1][i])
                return VersionComparison.GREATER
            if (arrayA[1][i] < arrayB[1][i])
                return VersionComparison.LOWER
        }
        return VersionComparison.EQUAL
    }

    private enum class VersionComparison { GREATER, LOWER, EQUAL, INVALID }
}
