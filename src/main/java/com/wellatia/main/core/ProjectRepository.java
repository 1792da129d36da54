package com.wellatia.main.core;

import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.v7_mvp.documents.DocumentRepository;

import java.util.List;

/**
 * The document folders and documents of the current user, under the names the folder list uses.
 */
public class ProjectRepository extends DocumentRepository {

    /**
     * Removes the module's top-level folders.
     */
    public void clearFolders(int moduleId) {
        deleteFolders(moduleId);
    }

    /**
     * Removes the projects stored in the module's folders, at any level.
     */
    public void clearProjects(int moduleId) {
        for (CDProjectFolder folder : getFolders(moduleId)) {
            deleteProjects(folder.getId().intValue());
        }
    }

    public List<CDProjectFolder> getFoldersByModule(int moduleId) {
        return getFolders(moduleId);
    }

    public List<CDProject> getProjectsByParent(int folderId) {
        return getProjects(folderId);
    }
}
