/*
 * Wraps a single CoverLetter in personalInfo, which is null until a caller assigns it.
 */
package model;

public class ResumeData {
    public CoverLetter personalInfo;
}
