/*
 * Gathers one profile's resume: a contact record, an objective and a declaration held singly, and
 * eight lists for the repeating sections. Each setter stores the given object or list as is, and
 * each getter hands back that same reference, some under more than one name. A change made through
 * a returned list therefore shows in this instance. Nothing is created here, so every field stays
 * null until its setter runs or the field is assigned directly.
 */
package model;

import java.util.ArrayList;

/**
 * One profile's resume sections, as the templates render them. A section left out is null.
 */
public class ResumeData2 {
    /**
     * Set through setContactInformation but read through getPersonalInfo and getPersonalDetail;
     * all three touch this one field.
     */
    public ContactInfo contactInfo;
    public CareerObjective careerObjective;
    /**
     * The getter for this field is getEducations, plural, while the setter is setEducation.
     */
    public ArrayList<Education> education;
    public ArrayList<WorkExperience> workExperiences;
    public ArrayList<Project> projects;
    public ArrayList<Skill> skills;
    public ArrayList<Achievement> achievements;
    public ArrayList<Hobby> hobbies;
    public ArrayList<Language> languages;
    public ArrayList<Reference> references;
    public Declaration declaration;

    /**
     * Stores the reference as given; passing null clears the section.
     */
    public void setContactInformation(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setCareerObjective(CareerObjective careerObjective) {
        this.careerObjective = careerObjective;
    }

    public void setEducation(ArrayList<Education> education) {
        this.education = education;
    }

    public void setWorkExperiences(ArrayList<WorkExperience> workExperiences) {
        this.workExperiences = workExperiences;
    }

    public void setProjects(ArrayList<Project> projects) {
        this.projects = projects;
    }

    public void setSkills(ArrayList<Skill> skills) {
        this.skills = skills;
    }

    public void setAchievements(ArrayList<Achievement> achievements) {
        this.achievements = achievements;
    }

    public void setHobbies(ArrayList<Hobby> hobbies) {
        this.hobbies = hobbies;
    }

    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }

    public void setReferences(ArrayList<Reference> references) {
        this.references = references;
    }

    public void setDeclaration(Declaration declaration) {
        this.declaration = declaration;
    }

    /**
     * getPersonalDetail delegates here, so both names always return the same object.
     */
    public ContactInfo getPersonalInfo() {
        return contactInfo;
    }

    public ContactInfo getPersonalDetail() {
        return getPersonalInfo();
    }

    public CareerObjective getCareerObjective() {
        return careerObjective;
    }

    /**
     * getObjective and getSummary both delegate to getCareerObjective.
     */
    public CareerObjective getObjective() {
        return getCareerObjective();
    }

    public CareerObjective getSummary() {
        return getCareerObjective();
    }

    public ArrayList<Education> getEducations() {
        return education;
    }

    public ArrayList<WorkExperience> getWorkExperiences() {
        return workExperiences;
    }

    public ArrayList<WorkExperience> getExperiences() {
        return getWorkExperiences();
    }

    public ArrayList<Project> getProjects() {
        return projects;
    }

    public ArrayList<Skill> getSkills() {
        return skills;
    }

    public ArrayList<Achievement> getAchievements() {
        return achievements;
    }

    public ArrayList<Hobby> getHobbies() {
        return hobbies;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public ArrayList<Reference> getReferences() {
        return references;
    }

    public Declaration getDeclaration() {
        return declaration;
    }
}
