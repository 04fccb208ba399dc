/*
 * Holds a person's sex type, age, height and weight as public fields with plain accessors; no
 * ranges or units are checked.
 */
package step.counter.gps.tracker.walking.pedometer.bean;

public class PersonBean {
    public int sexType;
    public int age;
    public float height;
    public float weight;

    public PersonBean() {
    }

    /**
     * Takes age before sexType, the reverse of the field order, so new PersonBean(30, 1, 175f,
     * 70f) sets age 30 and sexType 1.
     */
    public PersonBean(int age, int sexType, float height, float weight) {
        super();
        this.sexType = sexType;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public float getHeight() {
        return height;
    }

    public int getSexType() {
        return sexType;
    }

    public float getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setSexType(int sexType) {
        this.sexType = sexType;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
